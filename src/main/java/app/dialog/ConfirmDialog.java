package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.telvirix.ModuleService52;
import com.yx.qyzbt.mi.R;

import app.core.support.ui.util.CacheTrace;

public class ConfirmDialog extends Dialog {
    
    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }
    
    /**
     * 初始化布局
     */
    public void initView() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.sgv, null);
        dialogView.findViewById(R.id.kfr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CacheTrace.putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 55), HexDecryptUtils.decrypt(new byte[]{}, 159), true);
                ModuleService52.dispatch(HexDecryptUtils.decrypt(new byte[]{}, 182));
                dismiss();
            }
        });
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(dialogView);
    }
}
