/*
 * Offers a vertical list of three languages: English with an empty key, Portuguese "pt" and
 * Spanish "es". getData passes the saved key to the adapter and scrolls to the matching row. A tap
 * saves the chosen key to shared preferences, hands the language to the listener and closes the
 * dialog, but only when a listener has been set.
 */
package com.welnoren.global.remote.roku.screen.dialog.language;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.rokuremote.R;

import java.util.ArrayList;
import java.util.List;

public class DialogLanguage extends Dialog {
    private Context context;
    private RecyclerView recyclerView;
    private LanguageAdapter adapter;
    public interface ClickLanguage {
        void clickItem(ObjectLanguage language);
    }

    /**
     * Must be set before a tap has any effect; while it is null, taps save nothing and the dialog
     * stays open.
     */
    private ClickLanguage mListener;

    public void setListener(DialogLanguage.ClickLanguage listener) {
        this.mListener = listener;
    }
    public DialogLanguage(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_language);
        recyclerView = findViewById(R.id.rcvListLanguage);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new LanguageAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setListener(new LanguageAdapter.IItemCountry() {
            @Override
            public void setOnclickItem(int pos, ObjectLanguage objectLanguage) {
                // The key is saved before the callback runs, so a listener that reads the
                // preference sees the new value.
                if (mListener != null) {
                    SharedPrefsUtil.getInstance().put(Const.KEY_LANGUAGE_SAVE, objectLanguage.getKey());
                    mListener.clickItem(objectLanguage);
                    dismiss();
                }
            }
        });
        getData();
        // The window gets the same styling as the app's other dialogs: a clear background, the
        // dialog animation, full width and content height, then the attributes are set back
        // through a copied LayoutParams.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().windowAnimations = R.style.AnimationDialog;
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlm = new WindowManager.LayoutParams();
        wlm.copyFrom(getWindow().getAttributes());
        this.getWindow().setAttributes(wlm);
    }
    private void getData() {
        List<ObjectLanguage> list = new ArrayList<>();
        // English carries the empty key, so it matches the empty default used when nothing has
        // been saved.
        list.add(new ObjectLanguage(context.getString(R.string.lag_english), ""));
        list.add(new ObjectLanguage(context.getString(R.string.lag_portuguese), "pt"));
        list.add(new ObjectLanguage(context.getString(R.string.lag_spanish), "es"));
        String key = SharedPrefsUtil.getInstance().getKeyLanguage();
        // A null key is turned into "", which makes a missing preference select English.
        if (key == null || key.isEmpty()) {
            key = "";
        }
        int postions = 0;
        // The match ignores case, so a saved "PT" selects index 1. If several rows match, the last
        // one wins; an unknown key such as "fr" leaves position 0, which scrolls to the top.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getKey().equalsIgnoreCase(key)) {
                postions = i;
            }
        }
        // The adapter receives the normalized key together with the list.
        adapter.setData(list, key);
        recyclerView.scrollToPosition(postions);
    }
}
