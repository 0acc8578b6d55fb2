/*
 * Reads audio, image and video entries from the device's MediaStore into model objects, groups
 * images and videos into albums by bucket display name, and copies a content URI into the app's
 * external files directory. The album builders call the flat-list readers to make their leading
 * "All" entry, so getPhotoAlbums relies on getPhotoFromPhone and getVideoAlbums on
 * getVideoFromPhone. getPhotoFromAction works out a file name for a URI, copies the data with
 * saveTempFile and passes the copied file to the callback, storing the copy status in the shared
 * static result field. Small helpers format durations, test for blank strings and set an activity
 * transition.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.async;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.documentfile.provider.DocumentFile;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.ListFileSuccess;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.AlbumMedia;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.MediaAudio;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;

import com.welnoren.rokuremote.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Vector;

public abstract class FileUtils {
  /**
   * Static status of the latest copy made through getPhotoFromAction, shared by every caller; it
   * starts as "ERROR" and is overwritten with each call's saveTempFile outcome.
   */
  public static String result = "ERROR";

  public static ArrayList<MediaAudio> getAudioFromPhone(Context context) {
    ArrayList<MediaAudio> arrayListAudio = new ArrayList<>();
    try {
      Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
      // Values are read back by position in this order: 0 is the file path, 1 the title, 2 the
      // album and 3 the artist.
      String[] projection = {"_data", "title", "album", "artist"};
      ContentResolver contentResolver = context.getContentResolver();
      Cursor cursor = contentResolver.query(uri, projection, null, null, null);
      // A null cursor yields an empty list rather than an exception.
      if (cursor == null) return arrayListAudio;
      while (cursor.moveToNext()) {
        MediaAudio mediaAudio = new MediaAudio();
        String path = cursor.getString(0);
        String name = cursor.getString(1);
        String album = cursor.getString(2);
        String artist = cursor.getString(3);
        mediaAudio.setSongTitle(name);
        mediaAudio.setSongAlbum(album);
        mediaAudio.setSongArtist(artist);
        mediaAudio.setSongPath(path);
        arrayListAudio.add(mediaAudio);
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
      // Any failure while reading drops the rows already gathered and returns a fresh empty list.
      return new ArrayList<>();
    }
    return arrayListAudio;
  }

  /**
   * Description get photo albums
   */
  public static ArrayList<AlbumMedia> getPhotoAlbums(Activity context) {
    // albumMediaVector gets one AlbumMedia per distinct bucket in the order buckets first appear;
    // fullAlbumMedia is the returned list, holding the "All Photo" entry first and then those
    // albums.
    ArrayList<AlbumMedia> albumMediaVector = new ArrayList<>();
    ArrayList<AlbumMedia> fullAlbumMedia = new ArrayList<>();

    // Bucket names already seen, used to decide between appending to an album and creating one.
    // For rows Camera, Screenshots, Camera the result is two albums, Camera holding two photos
    // with its cover taken from the first Camera row.
    Vector<String> vectorAlbumName = new Vector<>();
    final String[] projection =
        new String[] {MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};

    Cursor cursor = null;
    Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    try {
      cursor = context.getContentResolver()
          .query(contentUri, projection, null, null, null);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // When the query failed or matched no rows the method returns an empty list, without even the
    // "All Photo" entry.
    if (cursor != null && cursor.getCount() > 0) {
      if (cursor.moveToFirst()) {
        int indexBucketName =
            cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        int indexPath =
            cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        int indexId = cursor.getColumnIndex(MediaStore.Images.Media._ID);

        do {
          String bucketName = cursor.getString(indexBucketName);
          String path = cursor.getString(indexPath);
          String id = cursor.getString(indexId);

          MediaObject mediaObject = new MediaObject();
          mediaObject.setAlbumName(bucketName);
          mediaObject.setMediaPath(path);
          mediaObject.setId(Integer.valueOf(id));

          // A known bucket is searched for by name in the album list and the photo appended; an
          // exception during a comparison is printed and the search moves on to the next album.
          if (vectorAlbumName.contains(bucketName)) {
            for (AlbumMedia albumMedia :
                albumMediaVector) {
              try {
                if (albumMedia.getName().equals(bucketName)) {
                  albumMedia.getAlbumPhotos().add(mediaObject);
                  break;
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          } else {
            // The first image seen in a bucket supplies the album id and cover path.
            AlbumMedia albumMedia = new AlbumMedia();
            albumMedia.setId(mediaObject.getId());
            albumMedia.setName(bucketName);
            albumMedia.setCoverUri(mediaObject.getMediaPath());
            albumMedia.getAlbumPhotos().add(mediaObject);
            albumMediaVector.add(albumMedia);
            vectorAlbumName.add(bucketName);
          }
        } while (cursor.moveToNext());
      }

      // Runs a second query through getPhotoFromPhone, sorted newest first, for the "All Photo"
      // album with id 0; get(0) expects that query to return at least one image, whose path
      // becomes the cover.
      final ArrayList<MediaObject> allPhotos = getPhotoFromPhone(context);
      fullAlbumMedia.add(new AlbumMedia(0, "All Photo", allPhotos.get(0).getMediaPath(), allPhotos));
      fullAlbumMedia.addAll(albumMediaVector);

      // The cursor is closed only here, after the grouping and the "All Photo" entry are built.
      cursor.close();
    }
    return fullAlbumMedia;
  }

  /**
   * Description get video from phone
   */
  public static ArrayList<MediaObject> getVideoFromPhone(Activity activity) {
    // managedQuery hands the cursor's lifecycle to the activity, so it is not closed in this
    // method.
    ArrayList<MediaObject> mediaObjectArrayList = new ArrayList<>();
    final String[] projection =
        new String[] {MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DURATION};
    try {
      Cursor videoCursor =
          activity.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
              projection, null, null,
              MediaStore.Video.VideoColumns.DATE_TAKEN + " DESC");
      // Rows are sorted by DATE_TAKEN descending. Column indexes come from the projection
      // positions 0 (title), 1 (path) and 3 (duration); an exception, such as a null cursor, is
      // printed and the items gathered so far are returned.
      for (int i = 0; i < videoCursor.getCount(); i++) {
        videoCursor.moveToPosition(i);
        int videoTitleColumn =
            videoCursor.getColumnIndex(projection[0]);
        int videoPathColumn =
            videoCursor.getColumnIndex(projection[1]);
        int videoDurationColumn =
            videoCursor.getColumnIndex(projection[3]);
        String videoTitle =
            videoCursor.getString(videoTitleColumn);
        String videoPath = videoCursor.getString(videoPathColumn);
        // MediaStore durations are in milliseconds, the unit formatTime expects.
        long videoDuration = videoCursor.getLong(videoDurationColumn);
        // The path is passed as both the second and third constructor arguments.
        mediaObjectArrayList
            .add(new MediaObject(videoTitle, videoPath, videoPath, videoDuration));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return mediaObjectArrayList;
  }

  /**
   * Description get video albums
   */
  public static ArrayList<AlbumMedia> getVideoAlbums(Activity context) {
    // Same grouping as getPhotoAlbums, with title and duration also copied onto each MediaObject;
    // here the per-bucket albums are kept in a Vector.
    Vector<AlbumMedia> albumMediaVector = new Vector<>();
    ArrayList<AlbumMedia> fullAlbumMedia = new ArrayList<>();

    Vector<String> vectorAlbumName = new Vector<>();
    final String[] projection =
        new String[] {MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.TITLE,
            MediaStore.Video.VideoColumns._ID, MediaStore.Video.VideoColumns.DURATION};

    Cursor cursor = null;
    Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    try {
      cursor = context.getContentResolver()
          .query(contentUri, projection, null, null, null);
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (cursor != null && cursor.getCount() > 0) {
      if (cursor.moveToFirst()) {
        int indexBucketName =
            cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME);
        int indexTitle = cursor.getColumnIndex(MediaStore.Video.VideoColumns.TITLE);
        int indexPath = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
        int indexId = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
        int indexDur = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);

        do {
          String bucketName = cursor.getString(indexBucketName);
          String title = cursor.getString(indexTitle);
          String path = cursor.getString(indexPath);
          String id = cursor.getString(indexId);
          long time = cursor.getLong(indexDur);

          MediaObject mediaObject = new MediaObject();
          mediaObject.setAlbumName(bucketName);
          mediaObject.setTitle(title);
          mediaObject.setMediaPath(path);
          mediaObject.setDuration(time);
          mediaObject.setId(Integer.valueOf(id));

          if (vectorAlbumName.contains(bucketName)) {
            for (AlbumMedia albumMedia :
                albumMediaVector) {
              try {
                if (albumMedia.getName().equals(bucketName)) {
                  albumMedia.getAlbumPhotos().add(mediaObject);
                  break;
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          } else {
            AlbumMedia albumMedia = new AlbumMedia();
            albumMedia.setId(mediaObject.getId());
            albumMedia.setName(bucketName);
            albumMedia.setCoverUri(mediaObject.getMediaPath());
            albumMedia.getAlbumPhotos().add(mediaObject);
            albumMediaVector.add(albumMedia);
            vectorAlbumName.add(bucketName);
          }
        } while (cursor.moveToNext());
      }

      // getVideoFromPhone runs a second query, newest first, for the "All Video" album with id 0;
      // get(0) expects at least one video, whose path becomes the cover.
      final ArrayList<MediaObject> allVideos = getVideoFromPhone(context);
      fullAlbumMedia.add(new AlbumMedia(0, "All Video", allVideos.get(0).getMediaPath(), allVideos));
      fullAlbumMedia.addAll(albumMediaVector);

      cursor.close();
    }
    return fullAlbumMedia;
  }

  /**
   * Description get photo from phone
   */
  public static ArrayList<MediaObject> getPhotoFromPhone(Activity activity) {
    // Same pattern as getVideoFromPhone for images, without a duration column, using the
    // three-argument MediaObject constructor.
    final String[] projection = new String[] {MediaStore.Images.Media.TITLE,
        MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns._ID};
    ArrayList<MediaObject> mediaObjectArrayList = new ArrayList<>();
    try {
      Cursor imageCursor =
          activity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
              projection, null, null,
              MediaStore.Images.Media.DATE_TAKEN + " DESC");
      for (int i = 0; i < imageCursor.getCount(); i++) {
        imageCursor.moveToPosition(i);
        int imageTitleColumn =
            imageCursor.getColumnIndex(projection[0]);
        int imagePathColumn =
            imageCursor.getColumnIndex(projection[1]);
        String imageTitle = imageCursor.getString(imageTitleColumn);
        String imagePath = imageCursor.getString(imagePathColumn);
        mediaObjectArrayList
            .add(new MediaObject(imageTitle, imagePath, imagePath));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return mediaObjectArrayList;
  }

  /**
   * Picks a name from the URI's DATA column, or failing that from its last path segment, keeps
   * only the part after the last "/", copies the data to that name and calls callback.onSuccess
   * once with a one-item list when the copy reports success and the file exists; on any other
   * outcome the callback is not called.
   */
  public static void getPhotoFromAction(Activity context, Uri uri, ListFileSuccess callback) {
    ArrayList<MediaObject> list = new ArrayList<>();
    try {
      Cursor cursor;
      String name = "";

      if (DocumentFile.isDocumentUri(context, uri)) {
        // A document URI is first turned into a single-document DocumentFile and its URI is
        // queried instead of the raw one.
        Uri documentUri = DocumentFile.fromSingleUri(context, uri).getUri();
        if (documentUri != null) {
          cursor = context.getContentResolver()
              .query(documentUri, new String[] {MediaStore.Images.Media.DATA,
                  MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null, null);

          if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToNext()) {
              try {
                // Both reads take column 0, the DATA path; a read failure leaves the name empty so
                // the fallback below applies.
                name = cursor.getString(0);
              } catch (Exception ignored) {
                name = "";
              }

              String displayName = "";
              try {
                displayName = cursor.getString(0);
              } catch (Exception ignored) {
              }

              // A value with no "/" is kept whole as the name.
              if (!displayName.contains("/")) {
                name = displayName;
              }
            }
          }
        }
      } else {

        // A non-document URI is queried directly with the same two columns and the same name
        // rules.
        cursor = context.getContentResolver()
            .query(uri, new String[] {MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
          if (cursor.moveToNext()) {
            try {
              name = cursor.getString(0);
            } catch (Exception ignored) {
              name = "";
            }

            String displayName = "";
            try {
              displayName = cursor.getString(0);
            } catch (Exception ignored) {
            }

            if (!displayName.contains("/")) {
              name = displayName;
            }
          }
        }
      }

      // Blank here means null, empty or only whitespace; the last path segment is used with any
      // "primary:" prefix removed, so "primary:Pictures/b.png" becomes "Pictures/b.png".
      if (isBlankString(name)) {
        name = uri.getLastPathSegment();
        name = name.replace("primary:", "");
      }

      // Keeps the text after the last "/": "/storage/emulated/0/DCIM/a.jpg" gives "a.jpg" and
      // "Pictures/b.png" gives "b.png".
      String[] s = name.split("/");
      if (s.length > 0) {
        name = s[s.length - 1];
      }

      // Also updates the shared static result field, not only a local.
      result = saveTempFile(uri, name, context);
      if (result.equals("SUCCESS")) {
        // Rebuilds the same path saveTempFile writes to, so the existence check looks at the
        // copied file.
        String path = context.getExternalFilesDir(null).getPath() + File.separator + name;
        File file = new File(path);
        if (file.exists()) {
          MediaObject mediaObject =
              new MediaObject(name, name, path);
          list.add(mediaObject);
          callback.onSuccess(list);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Copies only URIs whose scheme is "content"; any other scheme returns "ERROR" without writing.
   * The target file in the external files directory is overwritten, not appended, and the data
   * moves in 1024-byte chunks until read returns -1.
   */
  public static String saveTempFile(Uri uri, String fileName, Activity context) {
    OutputStream out = null;
    BufferedInputStream inputStream = null;
    String result = "ERROR";

    try {
      // A URI with no scheme throws here, which the catch turns into an "ERROR" result.
      if (uri.getScheme().equals("content")) {
        String fileNameLocal =
            context.getExternalFilesDir(null).getPath() + File.separatorChar + fileName;
        inputStream = new BufferedInputStream(context.getContentResolver().openInputStream(uri));
        out = new BufferedOutputStream(new FileOutputStream(fileNameLocal, false));
        byte[] buf = new byte[1024];
        int length = inputStream.read(buf);
        while (length != -1) {
          out.write(buf, 0, length);
          length = inputStream.read(buf);
        }

        // "SUCCESS" is set only after the whole stream has been written to the buffered output.
        result = "SUCCESS";
      }
    } catch (IOException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        inputStream.close();
        out.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  /**
   * Returns true for null, an empty string or one made only of characters Character.isWhitespace
   * accepts, so " \t" is blank and " a " is not.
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
   * Splits milliseconds into hours, minutes and seconds, dropping any fraction of a second.
   * 3,725,000 ms is 3725 s, giving 1 hour with 125 s left, which is 2 minutes 5 seconds, so
   * "1:02:05"; 65,000 ms has no hours and gives "1:05". Locale.US keeps the digits ASCII.
   */
  public static String formatTime(long millis) {
    int seconds = (int) (millis / 1000);

    int hours = seconds / 3600;
    seconds = seconds % 3600;

    int minutes = seconds / 60;
    seconds = seconds % 60;

    if (hours > 0) {
      return String.format(java.util.Locale.US, "%d:%02d:%02d",
          hours, minutes, seconds);
    } else {
      return String.format(java.util.Locale.US, "%d:%02d", minutes,
          seconds);
    }
  }

  /**
   * Sets a slide-right-in, slide-left-out animation; Android applies it only when called right
   * after startActivity or finish.
   */
  public static void nextScreen(Activity activity) {
    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

}
