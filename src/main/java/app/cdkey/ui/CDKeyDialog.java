/*
 * Shows a dialog with a text input and two clickable images: a click on the view stored in
 * confirmButton hands the non-empty input text to the registered Listener, and a click on the one
 * in closeButton dismisses the dialog. onCreate builds the content from a layout, then sizes the
 * window to a fraction of the screen width. The listener may be set at any time before a click,
 * since it is checked for null on each click.
 */
package app.cdkey.ui;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yx.qyzbt.mi.R;

public class CDKeyDialog extends Dialog implements View.OnClickListener{


    public LayoutInflater inflater;
    public ImageView closeButton;

    public EditText cdKeyInput;

    public ImageView confirmButton;

    public Listener listener;

    public CDKeyDialog(@NonNull Context context, int themeResId) {
        super(context,themeResId);
    }

    @Override
    public void onClick(View v) {
        // Every click on either button fades the clicked view from fully transparent to opaque
        // over 300 ms, before the id is checked.
        ObjectAnimator.ofFloat(v,View.ALPHA,0f,1f)
                .setDuration(300)
                .start();
        if (v.getId() == R.id.kzp){
            String cdKey = cdKeyInput.getText().toString();
            // Empty input shows a short toast and returns, so the listener never receives an empty
            // string; whitespace-only text is not empty and passes through.
            if (TextUtils.isEmpty(cdKey)){
                Toast.makeText(getContext(),HexDecryptUtils.decrypt(new byte[]{},58),Toast.LENGTH_SHORT).show();
                return;
            }
            // Without a listener, a non-empty key is silently dropped; the dialog never dismisses
            // itself after handing a key over.
            if (listener != null){
                listener.startUseCDKey(cdKey);
            }
        }else if (v.getId() == R.id.jsf){
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set before the window is resized, and a tap outside the dialog cancels
        // it.
        initView();
        setWidthPercent(0.9f);
        setCanceledOnTouchOutside(true);
    }

    public void initView() {
        Context context = getContext();
        context.getPackageName();
        inflater = (LayoutInflater) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{},173));
        // Inflating with a null parent means the root's own layout attributes are not applied by a
        // parent.
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.x78,null);
        closeButton = contentView.findViewById(R.id.jsf);
        cdKeyInput = contentView.findViewById(R.id.m_n);
        confirmButton = contentView.findViewById(R.id.kzp);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        setContentView(contentView);
        // A transparent window background leaves only the inflated layout visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener{
        void startUseCDKey(String cdKey);
    }

    public void setWidthPercent(float percentage) {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics outMetrics = getContext().getResources().getDisplayMetrics();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is the screen width times the fraction, truncated: at 0.9 on a 1080-pixel screen,
        // 1080 * 0.9 gives 972 pixels.
        lp.width = (int) ((double) outMetrics.widthPixels * percentage);
        this.getWindow().setAttributes(lp);
    }
}
