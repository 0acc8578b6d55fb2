/*
 * Collects a code from the user in a dialog that cannot be cancelled, and passes the result to the
 * caller through DialogListener. getLayoutId supplies the layout, and initView finds the views and
 * ties OK and Cancel to the listener. initView also limits the field to numeric password input
 * unless isAllKeyBoard is set, and schedules the soft keyboard to open on the field.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.welnoren.global.remote.roku.base.BaseDialog;
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking;

import com.welnoren.global.remote.roku.utils.NumericKeyBoardTransformationMethod;
import com.welnoren.rokuremote.R;

public class PinCodeDialog extends BaseDialog {

    public EditText edtPinCodeDl;
    public TextView tvPinCodeDlOk;
    public TextView tvPinCodeDlCancel;

    /**
     * Both button handlers call this listener without a null check, so the caller must pass a
     * non-null listener.
     */
    public final DialogListener dialogListener;

    public boolean isAllKeyBoard;

    public PinCodeDialog(Context context, boolean isAllKeyBoard, DialogListener dialogListener) {
        super(context);
        this.dialogListener = dialogListener;
        this.isAllKeyBoard = isAllKeyBoard;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_pin_code;
    }

    @Override
    public void initView() {

        FirebaseTracking.trackOnCreateDialog("PinCodeDialog");

        edtPinCodeDl = findViewById(R.id.edtPinCodeDl);
        tvPinCodeDlCancel = findViewById(R.id.tvPinCodeDlCancel);
        tvPinCodeDlOk = findViewById(R.id.tvPinCodeDlOk);

        tvPinCodeDlOk.setOnClickListener(view -> {
            // The text is trimmed before it is passed on, so "  1234 " arrives as "1234" and an
            // empty field arrives as "". The listener runs before the dialog is dismissed.
            dialogListener.onOk(edtPinCodeDl.getText().toString().trim());
            dismiss();
        });

        tvPinCodeDlCancel.setOnClickListener(view -> {
            dialogListener.onCancel();
            dismiss();
        });

        // When isAllKeyBoard is false, the field asks for a numeric keyboard and masks the input
        // as a password. When it is true, the field keeps the input type from the layout.
        if (!isAllKeyBoard) {
            edtPinCodeDl.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            edtPinCodeDl.setTransformationMethod(new NumericKeyBoardTransformationMethod());
        }

        edtPinCodeDl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        showKeyboard(edtPinCodeDl);

        // With outside touches and back presses both disabled, the dialog can only close through
        // OK or Cancel. Each close therefore reports exactly one of onOk or onCancel.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public static void showKeyboard(final EditText editText) {
        // Posting defers the focus request and the keyboard call until the view's queued work
        // runs, after the view is attached. Calling them right away during initView could fail
        // because the field is not focused yet.
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public interface DialogListener {
        void onOk(String pinCode);

        void onCancel();
    }

}
