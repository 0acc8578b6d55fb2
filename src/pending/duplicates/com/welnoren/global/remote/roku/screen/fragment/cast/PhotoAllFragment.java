/*
 * Lists every photo in a three-column grid through the initView, initData and getIdLayout hooks of
 * BaseFragment. initData uses pg_loading and allPhotoAdapter, so it relies on initView having
 * created them first. A non-empty load copies the photos into listObject and hands that list to
 * the adapter. A tap opens ConnectActivity when no TV is connected. Otherwise clickPhotoOff stores
 * the tapped item's title, path, cast type, thumbnail and index, plus the whole list, in
 * ManagerDataPlay, then opens CastMediaActivity.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.base.BaseFragment;
import com.welnoren.global.remote.roku.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.screen.fragment.cast.adapters.ListPhotoAdapter;
import com.welnoren.global.remote.roku.screen.fragment.cast.async.AsyncLoadPhoto;
import com.welnoren.global.remote.roku.screen.fragment.cast.async.FileUtils;
import com.welnoren.global.remote.roku.screen.fragment.cast.callbacks.DataMediaListener;
import com.welnoren.global.remote.roku.screen.fragment.cast.callbacks.OnItemClickListener;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;
import com.welnoren.rokuremote.R;
import com.connectsdk.TVConnectController;

import java.util.ArrayList;

public class PhotoAllFragment extends BaseFragment {

   private RecyclerView rcv_list_media;
   private PhotoListActivity mediaActivity;
   private ListPhotoAdapter allPhotoAdapter;
   /**
    * Null until the first non-empty load, so taps before then return from clickPhotoOff without
    * doing anything.
    */
   public ArrayList<MediaObject> listObject;
   private ProgressBar pg_loading;

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
   }

   @Override
   public void initView(View view) {

       rcv_list_media = view.findViewById(R.id.rcv_list_media);
       pg_loading = view.findViewById(R.id.pg_loading);
       pg_loading.setVisibility(View.VISIBLE);

       GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(getContext(), 3);

       rcv_list_media.setLayoutManager(staggeredGridLayoutManager);
       allPhotoAdapter = new ListPhotoAdapter(getContext(), new ArrayList<>(), new OnItemClickListener() {
           @Override
           public void onItemClick(int pos) {
               // The connection is checked here and again in clickPhotoOff, so losing it between
               // the two checks still leads to ConnectActivity.
               if(TVConnectController.getInstance().isConnected()){
                   clickPhotoOff(pos);
               }else{
                   gotoActivity(ConnectActivity.class);
               }
           }

       });
       rcv_list_media.setAdapter(allPhotoAdapter);
   }

    private void clickPhotoOff(int pos){
        if (TVConnectController.getInstance().isConnected()) {
            try {
                // Guards a tap before data arrives or with a stale index; with 5 photos, pos 5
                // makes size() <= pos true and returns.
                if (listObject == null || listObject.size() <= pos) {
                    return;
                }
                Intent intent = new Intent(getContext(), CastMediaActivity.class);
                ManagerDataPlay.getInstance().titleCast = listObject.get(pos).getMediaName();
                ManagerDataPlay.getInstance().pathCast = listObject.get(pos).getMediaPath();
                // Marks the cast as an offline photo, using the host activity's constant.
                ManagerDataPlay.getInstance().typeCast = PhotoListActivity.PHOTO_OFFLINE;
                // The thumbnail is the image file's own path.
                ManagerDataPlay.getInstance().thumbCast = listObject.get(pos).getMediaPath();
                ManagerDataPlay.getInstance().currentPosCast = pos;
                // The whole list goes into the singleton with the tapped index, not just the one
                // photo.
                ManagerDataPlay.getInstance().setListMedia(listObject);
                getActivity().startActivity(intent);
                FileUtils.nextScreen(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            gotoActivity(ConnectActivity.class);
        }
    }

   @Override
   protected void initData() {
       new AsyncLoadPhoto(getActivity(), new DataMediaListener() {
           @Override
           public void success(ArrayList<MediaObject> listAudio) {
               // Any result hides the spinner; only a non-empty result replaces the list.
               pg_loading.setVisibility(View.GONE);
               // An empty result keeps whatever list and adapter contents were there before.
               if (listAudio.size() > 0) {
                   // A new list, so listObject and the adapter share this copy rather than the
                   // loader's list.
                   listObject = new ArrayList<>();
                   listObject.addAll(listAudio);
                   pg_loading.setVisibility(View.GONE);
                   if (listObject != null && listObject.size() > 0) {
                       allPhotoAdapter.setData(listObject);
                   }
               }
           }

           @Override
           public void error(String err) {

           }
       }).execute();
   }

   @Override
   protected int getIdLayout() {
       // The same layout as the album fragment, which also expects rcv_list_media and pg_loading.
       return R.layout.fragment_media_all;
   }

   @Override
   public void onAttach(@NonNull Context context) {
       super.onAttach(context);
       // The host must be a PhotoListActivity, or this cast throws ClassCastException.
       mediaActivity = (PhotoListActivity) context;
   }
}
