package app.cache.model.viewer.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.nortevex.WebPageActivity;

import java.io.File;

import sdk.core.module.common.single.AdInstance;
import app.core.support.ui.util.FileOpener;
import app.core.support.ui.util.Logger2;
import app.core.support.ui.util.MainHandler;

public class ViewerLauncher extends AdInstance {

	public static ViewerLauncher getInstance() {
		return (ViewerLauncher) AdInstance.getInstance(ViewerLauncher.class);
	}

	public void launchViewer(final Context context, final String file, final String mimeType) {
		MainHandler.post(new Runnable() {
			@Override
			public void run() {
				FileOpener.open(context, new File(file));
			}
		});
	}

	public void launchViewer(Context context, String file) {
		this.launchViewer(context, file, (String) null);
	}

	public void launchWebPage(Context context, String url, String title, String desc) {
		if (context instanceof Activity) {
			Intent intent = new Intent(context, WebPageActivity.class);
			intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 114), url);
			intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 16), title);
			intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 40), desc);
			context.startActivity(intent);
			return;
		}
		String msg = HexDecryptUtils.decrypt(new byte[]{}, 95) + url;
		Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 245), msg);
	}
}
