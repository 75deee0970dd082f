package device.info;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetExtractor {
    public static final String assetFileName = (String) Dispatcher.dispatch(0x1000001, 0, 0L, "", new byte[0x0]);

    // Copies the asset into the files directory; 0 on success, 3 for an empty asset.
    @SuppressWarnings("all")
    public static int extractAsset(Context context) {
        int res = 3;
        int failureRes = 255;
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            String filePath = context.getFilesDir().getAbsolutePath() + (String) Dispatcher.dispatch(0x1000001, 0, 0L, "", new byte[0x0]) + assetFileName;
            File file = new File(filePath);
            if (file.exists()) {
                failureRes = 2;
                file.delete();
            }
            inputStream = context.getResources().getAssets().open(assetFileName);
            byteArrayOutputStream = new ByteArrayOutputStream();
            int defaultBufferSize = 4096;
            byte[] bArry = new byte[defaultBufferSize];
            while (true) {
                int read = inputStream.read(bArry, 0, defaultBufferSize);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArry, 0, read);
            }
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.close();
            if (byteArrayOutputStream.size() > 0) {
                res = new File(filePath).exists() ? 0 : failureRes;
            }
        } catch (Throwable th) {
            String _S = (String) Dispatcher.dispatch(0x1000001, 0, 0L, "", new byte[0x0]);
            res = failureRes;
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (Throwable th) {
            }
            try {
                inputStream.close();
            } catch (Throwable th2) {
            }
        }

        return res;
    }
}
