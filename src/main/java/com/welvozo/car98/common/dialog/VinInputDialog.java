/*
 * Dialog for entering a vehicle VIN. The confirm button hands the trimmed text to the listener.
 * The camera and album buttons pass the EditText itself to the listener, and the close icon only
 * dismisses the dialog.
 */
package com.welvozo.car98.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.welvozo.car98.R;

/**
 * 车辆架构号录入
 */
public class VinInputDialog extends BaseDialog {
    /**
     * Optional; with none set, every button except close does nothing beyond the empty check.
     */
    VinInputListener listener;

    public VinInputDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        EditText vinInput = findViewById(R.id.vin_input);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // Whitespace-only input counts as empty: it shows a toast and the listener is not
            // called. For example, "  " is rejected while " ABC " is passed on as "ABC".
            if (TextUtils.isEmpty(vinInput.getText().toString().trim())) {
                ToastUtils.showShort("车架号不能为空");
                return;
            }
            if (listener != null)
                listener.onConfirm(vinInput.getText().toString().trim());
        });
        // 拍照
        findViewById(R.id.photo_together_upload).setOnClickListener(v -> {
            if (listener != null)
                listener.onCamera(vinInput);
        });
        // 相册
        findViewById(R.id.album_together_upload).setOnClickListener(v -> {
            if (listener != null)
                listener.onSelect(vinInput);
        });
        findViewById(R.id.shut_down_iv).setOnClickListener(v -> dismiss());
    }

    public void setOnViewClickListener(VinInputListener vinListener) {
        this.listener = vinListener;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_vin_input;
    }

    public interface VinInputListener {
        void onCamera(EditText vinInput);

        void onSelect(EditText vinInput);

        void onConfirm(String vin);
    }
}
