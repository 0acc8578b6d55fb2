/*
 * Asks for a numeric PIN and reports it to the DialogListener given at construction. OK passes the
 * trimmed text to onOk and then dismisses; Cancel dismisses first and then calls onCancel.
 * initView also makes the field numeric password input and queues a request to show the soft
 * keyboard.
 */
package com.welnoren.global.remote.roku.screen.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welnoren.global.remote.roku.utils.NumericKeyBoardTransformationMethod;
import com.welnoren.rokuremote.R;

public class PinCodeDialog extends BaseDialog {

    private EditText edtPinCodeDl;
    private TextView tvPinCodeDlCancel, tvPinCodeDlOk;
    private DialogListener dialogListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pin_code;
    }

    public interface DialogListener {
        void onCancel();

        void onOk(String pin);
    }

    /**
     * Neither click handler checks dialogListener for null, so callers must pass a listener.
     */
    public PinCodeDialog(@NonNull Context context, DialogListener dialogListener) {
        super(context);
        this.dialogListener = dialogListener;
    }

    @Override
    protected void initView() {
        edtPinCodeDl = findViewById(R.id.edtPinCodeDl);
        tvPinCodeDlCancel = findViewById(R.id.tvPinCodeDlCancel);
        tvPinCodeDlOk = findViewById(R.id.tvPinCodeDlOk);
        tvPinCodeDlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding whitespace is trimmed; an empty field still reaches onOk as an empty
                // string.
                dialogListener.onOk(edtPinCodeDl.getText().toString().trim());
                dismiss();
            }
        });
        tvPinCodeDlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                dialogListener.onCancel();
            }
        });

        // The number class with the password variation gives a digit keyboard with masked input.
        // The transformation method set next then controls how the digits are displayed.
        edtPinCodeDl.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        edtPinCodeDl.setTransformationMethod(new NumericKeyBoardTransformationMethod());
        edtPinCodeDl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        showKeyboard(edtPinCodeDl);
    }

    /**
     * Posting to the view defers the focus request and showSoftInput until the view's message
     * runs, after the dialog window is attached. SHOW_IMPLICIT asks the input method to show
     * without forcing it.
     */
    public static void showKeyboard(final EditText editText) {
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
}
