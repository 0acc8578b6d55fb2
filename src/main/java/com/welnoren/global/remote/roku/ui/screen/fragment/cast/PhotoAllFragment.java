/*
 * Loads photos through AsyncLoadPhoto and shows them in allPhotoAdapter. initData starts the load,
 * and its success callback copies the results into listObject. It then hands them to the adapter,
 * wrapped by processData, which interleaves entries flagged as native unless the user has paid.
 * allPhotoAdapter and pg_loading must be set before the load answers, because the callback uses
 * both without a null check.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast;

import android.view.View;
import android.widget.ProgressBar;

import com.welnoren.global.remote.roku.base.BaseFragment;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters.ListPhotoAdapter;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.async.AsyncLoadPhoto;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.DataMediaListener;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.MediaObjectDto;
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils;

import com.welnoren.rokuremote.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoAllFragment extends BaseFragment {

    public ListPhotoAdapter allPhotoAdapter;

    public ProgressBar pg_loading;
    public ArrayList listObject;

    @Override
    public int getIdLayout() {
        return R.layout.fragment_media_all;
    }

    /**
     * Each index that is above 0, a multiple of 6 and below 20 (that is, 6, 12 and 18) gets an
     * extra entry flagged native ahead of its plain entry, unless IapUtils.isPayment() is true.
     * Both entries wrap the same item, and every other index gives one unflagged entry. For
     * example, 8 items give 9 entries for a user who has not paid, and 8 for one who has.
     */
    public static ArrayList processData(List items) {
        ArrayList<MediaObjectDto> destination = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if ((i > 0) && (i % 6 == 0) && (i < 20)) {
                boolean isNative = true;
                if (!IapUtils.isPayment()) {
                    destination.add(new MediaObjectDto((MediaObject) items.get(i), isNative));
                }
                isNative = false;
                destination.add(new MediaObjectDto((MediaObject) items.get(i), isNative));
            } else {
                destination.add(new MediaObjectDto((MediaObject) items.get(i), false));
            }
        }
        return destination;
    }

    @Override
    public void initData() {

        new AsyncLoadPhoto(getActivity(), new DataMediaListener() {
            @Override
            public void success(ArrayList arrayList) {
                // An empty result hides the loading bar and leaves the adapter unchanged.
                pg_loading.setVisibility(View.GONE);
                if (arrayList.size() > 0) {
                    listObject = new ArrayList();
                    listObject.addAll(arrayList);
                    pg_loading.setVisibility(View.GONE);

                    if (listObject != null && listObject.size() > 0) {
                        allPhotoAdapter.setData(processData(listObject));
                    }
                }
            }

            // An error is ignored, so pg_loading stays visible and the adapter keeps its old data.
            @Override
            public void error(String error) {

            }
        }).execute();
    }


}
