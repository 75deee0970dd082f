package app.core.support.ui.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

public class FileOpener {
    public static void open(Context ctx, File file) {
        String type;
        Intent intent;
        if (file != null) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 248));
                // grant read permission on the content URI
                intent.setFlags(1);
                String str = Base64DecryptUtils.decrypt(new byte[]{}, 41);
                String authority = ctx.getPackageName() + str;
                uri = FileProvider.getUriForFile(ctx, authority, file);
                String str2 = HexDecryptUtils.decrypt(new byte[]{}, 158);
                type = str2;
            } else {
                intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 185));
                uri = Uri.fromFile(file);
                type = Base64DecryptUtils.decrypt(new byte[]{}, 0);
            }
            intent.setDataAndType(uri, type);
            intent.addFlags(268435456);
            ctx.startActivity(intent);
        }
    }
}
