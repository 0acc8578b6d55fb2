/*
 * Static helpers that read MediaStore audio, image and video rows into model objects for the async
 * loaders, group images into albums by bucket name, and copy a picked content Uri into the app's
 * external files directory. getPhotoAlbums calls getPhotoFromPhone to build its leading "All
 * Photo" album. getPhotoFromAction depends on saveTempFile writing to the same destination path it
 * later checks for. formatTime turns millisecond durations into clock text, and nextScreen sets a
 * slide transition.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.async;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.documentfile.provider.DocumentFile;

import com.welnoren.global.remote.roku.screen.fragment.cast.callbacks.ListFileSuccess;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.AlbumMedia;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaAudio;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;
import com.welnoren.rokuremote.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

public class FileUtils {

    /**
     * Holds the outcome string of the last copy started by getPhotoFromAction and is shared by
     * every caller; saveTempFile's own local result shadows it.
     */
    static String result = "ERROR";

    /**
     * Reads path, title, album and artist from every audio row. A null cursor yields an empty
     * list, and any exception throws away the rows already read and returns a new empty list.
     */
    public static ArrayList<MediaAudio> getAudioFromPhone(final Context context) {
        ArrayList<MediaAudio> tempAudioList = new ArrayList<>();
        try {
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Audio.AudioColumns.DATA,
                    MediaStore.Audio.AudioColumns.TITLE,
                    MediaStore.Audio.AudioColumns.ALBUM,
                    MediaStore.Audio.ArtistColumns.ARTIST,};
            Cursor c = context.getContentResolver().query(uri, projection, null, null, null);

            if (c != null) {
                while (c.moveToNext()) {

                    MediaAudio mediaAudio = new MediaAudio();

                    // Indices 0 to 3 follow the projection order DATA, TITLE, ALBUM, ARTIST, so
                    // reordering the projection means reordering these reads.
                    String path = c.getString(0);
                    String song_name = c.getString(1);
                    String album_name = c.getString(2);
                    String artist_name = c.getString(3);

                    mediaAudio.setSongTitle(song_name);
                    mediaAudio.setSongAlbum(album_name);
                    mediaAudio.setSongArtist(artist_name);
                    mediaAudio.setSongPath(path);

                    tempAudioList.add(mediaAudio);
                }
                c.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return new ArrayList<>();
        }

        return tempAudioList;

    }

    /**
     * Groups every image by bucket display name. The result is empty when the query fails or
     * returns no rows. Otherwise element 0 is a synthetic "All Photo" album with id 0, followed by
     * one album per bucket in the order buckets first appear in the cursor.
     */
    public static ArrayList<AlbumMedia> getPhotoAlbums(Activity activity) {
        ArrayList<AlbumMedia> mediaFolders = new ArrayList<>();
        ArrayList<AlbumMedia> listAlbum = new ArrayList<>();
        // Mirrors the names already in mediaFolders so a bucket gets one album. For example, rows
        // in Camera, Screenshots, Camera give two albums, and Camera holds two photos.
        Vector<String> albumNames = new Vector<>();

        String[] projection = {MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATA, MediaStore.Images.Media._ID};
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cur = null;
        try {
            cur = activity.getContentResolver().query(images,
                    projection, // Which columns to return
                    null,       // Which rows to return (all rows)
                    null,       // Selection arguments (none)
                    null        // Ordering
            );
        } catch (Exception e) {
            // A failed query leaves cur null, so the method returns the empty listAlbum.
            e.printStackTrace();
        }

        if (cur != null && cur.getCount() > 0) {
            int albumNamesIndex = 0;
            int coverUrlsIndex = 0;
            int coverIdsIndex = 0;
            if (cur.moveToFirst()) {
                // Column indices are the same for every row, so they are resolved once on the
                // first row.
                albumNamesIndex = cur.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                coverUrlsIndex = cur.getColumnIndex(MediaStore.MediaColumns.DATA);
                coverIdsIndex = cur.getColumnIndex(MediaStore.Images.Media._ID);
                do {

                    String albumName = cur.getString(albumNamesIndex);
                    String coverUri = cur.getString(coverUrlsIndex);
                    String coverId = cur.getString(coverIdsIndex);

                    MediaObject album_photo = new MediaObject();
                    album_photo.setAlbumName(albumName);
                    album_photo.setMediaPath(coverUri);
                    album_photo.setId(Integer.valueOf(coverId));


                    if (albumNames.contains(albumName)) {

                        for (AlbumMedia item : mediaFolders) {
                            try {
                                // An exception while checking one album is printed and the search
                                // moves on to the next album.
                                if (item.getName().equals(albumName)) {
                                    item.getAlbumPhotos().add(album_photo);
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {

                        // A bucket's id and cover come from the first image of that bucket seen in
                        // the cursor, which has no sort order.
                        AlbumMedia newAlbum = new AlbumMedia();
                        newAlbum.setId(album_photo.getId());
                        newAlbum.setName(albumName);
                        newAlbum.setCoverUri(album_photo.getMediaPath());
                        newAlbum.getAlbumPhotos().add(album_photo);
                        mediaFolders.add(newAlbum);
                        albumNames.add(albumName);
                    }


                } while (cur.moveToNext());
            }

            ArrayList<MediaObject> list = getPhotoFromPhone(activity);
            // Built from a second, separate query. Its photos and its cover (the first entry)
            // follow getPhotoFromPhone's newest-first DATE_TAKEN order, while the bucket albums
            // keep the cursor's default order.
            listAlbum.add(new AlbumMedia(0, "All Photo", list.get(0).getMediaPath(), list));
            listAlbum.addAll(mediaFolders);
            cur.close();
        }


        return listAlbum;
    }

    /**
     * Reads every video, newest first by DATE_TAKEN. managedQuery leaves the cursor's lifecycle to
     * the activity. Each MediaObject gets the title, the file path twice and the duration, and an
     * exception returns the videos collected so far.
     */
    public static ArrayList<MediaObject> getVideoFromPhone(Activity activity) {
        ArrayList<String> tempVideoPhoneList = new ArrayList();
        String[] projection = {
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DURATION
        };
        ArrayList<MediaObject> mediaObjects = new ArrayList<>();
        try {
            Cursor cur = activity.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            for (int i = 0; i < cur.getCount(); i++) {
                cur.moveToPosition(i);
                int title_index = cur.getColumnIndex(MediaStore.Video.Media.TITLE);
                int path_index = cur.getColumnIndex(MediaStore.Video.Media.DATA);
                int duration_index = cur.getColumnIndex(MediaStore.Video.Media.DURATION);
                String title = cur.getString(title_index);
                String path = cur.getString(path_index);
                // MediaStore stores DURATION in milliseconds, the unit formatTime expects.
                long duration = cur.getLong(duration_index);
                MediaObject mediaObject = new MediaObject(title, path, path, duration);
                mediaObjects.add(mediaObject);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mediaObjects;
    }

    /**
     * Same walk as getVideoFromPhone but for images, with no duration. Rows are newest first, and
     * a failure returns what was read up to that point.
     */
    public static ArrayList<MediaObject> getPhotoFromPhone(Activity activity) {

        String[] projection = {MediaStore.Images.ImageColumns.TITLE, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media._ID};
        ArrayList<MediaObject> mediaObjects = new ArrayList<>();
        try {
            Cursor cur = activity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            for (int i = 0; i < cur.getCount(); i++) {
                cur.moveToPosition(i);
                int title_index = cur.getColumnIndex(MediaStore.Images.ImageColumns.TITLE);
                int path_index = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

                String title = cur.getString(title_index);
                String path = cur.getString(path_index);
                MediaObject mediaObject = new MediaObject(title, path, path);
                mediaObjects.add(mediaObject);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mediaObjects;
    }

    /**
     * Works out a file name for the picked Uri, copies its bytes into the external files directory
     * under that name, and calls fileSuccess.onSuccess with a one-element list. The callback runs
     * only when the copy reports SUCCESS and the file then exists; otherwise it is never called.
     */
    public static void getPhotoFromAction(Activity activity, Uri data, ListFileSuccess fileSuccess) {
        ArrayList<MediaObject> mediaObjects = new ArrayList<>();
        String path = "";
        String fileName = "";
        try {
            // Document Uris are resolved through DocumentFile first. Both branches query the same
            // two columns and read only column 0, DATA, into both fileName and path.
            if (DocumentFile.isDocumentUri(activity, data)) {
                Uri fileUri = DocumentFile.fromSingleUri(activity, data).getUri();
                if (fileUri != null) {
                    Cursor cursor = activity.getContentResolver().query(fileUri, new String[]{
                            MediaStore.Files.FileColumns.DATA,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                    }, null, null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        if (cursor.moveToNext()) {
                            try {
                                fileName = cursor.getString(0);
                            } catch (Exception e) {
                                fileName = "";
                            }
                            try {
                                path = cursor.getString(0);
                            } catch (Exception e) {
                                path = "";
                            }
                            if (path.contains("/") == false) {
                                fileName = path;
                            }
                        }
                    }
                }
            } else {
                Cursor cursor = activity.getContentResolver().query(data, new String[]{
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                }, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToNext()) {
                        try {
                            fileName = cursor.getString(0);
                        } catch (Exception e) {
                            fileName = "";
                        }
                        try {
                            path = cursor.getString(0);
                        } catch (Exception e) {
                            path = "";
                        }
                        if (path.contains("/") == false) {
                            fileName = path;
                        }
                    }
                }
            }
            // Falls back to the Uri's last segment without the "primary:" prefix. For example
            // "primary:DCIM/a.jpg" becomes "DCIM/a.jpg", and the split below keeps "a.jpg".
            if (isBlankString(fileName)) {
                fileName = data.getLastPathSegment().replace("primary:", "");
            }
            // Keeps only the last path component, so "/storage/emulated/0/DCIM/a.jpg" becomes
            // "a.jpg" and the copy lands directly in the files directory.
            String[] nameArray = fileName.split("/");
            if (nameArray.length > 0) {
                fileName = nameArray[nameArray.length - 1];
            }
            result = saveTempFile(data, fileName, activity);
            if (result.equals("SUCCESS")) {
                //result is success so check file is present or not
                String destination = activity.getExternalFilesDir(null).getPath() + File.separator.toString() + fileName;
                File file = new File(destination);
                if (file.exists()) {
                    MediaObject mediaObject = new MediaObject(fileName, fileName, destination);
                    mediaObjects.add(mediaObject);
                    fileSuccess.onSuccess(mediaObjects);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies only content-scheme Uris; any other scheme returns "ERROR" without writing. An
     * existing file of the same name is overwritten because append is false. "SUCCESS" is returned
     * only after read reports end of stream.
     */
    public static String saveTempFile(Uri data, String filename, Activity activity) {
        String result = "ERROR";
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            if (data.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                String destination = activity.getExternalFilesDir(null).getPath() + File.separatorChar + filename;
                in = new BufferedInputStream(activity.getContentResolver().openInputStream(data));
                out = new BufferedOutputStream(new FileOutputStream(destination, false));
                byte[] buf = new byte[1024];
                int len;
                // Writes only len bytes from each read, so a short final chunk does not copy stale
                // bytes from the 1024-byte buffer.
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                result = "SUCCESS";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing out flushes any bytes still held in its buffer to the file.
                in.close();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns true for null, empty or all-whitespace text as judged by Character.isWhitespace. For
     * example " \t" gives true and " a" gives false.
     */
    public static boolean isBlankString(String string) {
        if (string == null || string.length() == 0) {
            return true;
        }
        int l = string.length();
        for (int i = 0; i < l; i++) {
            if (!Character.isWhitespace(string.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Drops the sub-second part. 3725000 ms is 3725 s, which is 1 h, 2 min, 5 s and prints
     * "1:02:05", while 65000 ms prints "1:05" with no hour field. Locale.US keeps the digits
     * ASCII.
     */
    public static String formatTime(long millis) {
        int totalSeconds = (int) (millis / 1000L);
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = (totalSeconds % 3600) % 60;

        if (hours > 0)
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * Takes effect only when called right after startActivity or finish, as
     * overridePendingTransition applies to the pending transition.
     */
    public static void nextScreen(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
