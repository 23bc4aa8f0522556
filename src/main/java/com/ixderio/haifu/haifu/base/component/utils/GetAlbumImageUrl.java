/*
 * Resolves a picture Uri from the gallery or document picker to a file path, or returns null when
 * it can't. Document Uris are routed by authority to a direct path or to a media or downloads
 * query. Plain content Uris are queried directly, and file Uris give their own path. getDataColumn
 * runs each query for the _data column and closes its cursor.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/*
    相册返回的Uri转为图片文件路径
 */
public class GetAlbumImageUrl {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Document Uris exist only from KITKAT on; earlier releases skip straight to the scheme
        // checks below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                //外部存储：primary:路径
                String[] split = docId.split(":");
                // Only the primary volume is mapped: "primary:DCIM/a.jpg" becomes the external
                // storage directory plus "/DCIM/a.jpg"; other volumes fall through to null.
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                //下载
                if (docId.startsWith("raw:")) {
                    // Ids of the form "raw:/path" already carry the path, so the four-character
                    // prefix is cut off.
                    return docId.substring(4);
                }
                long id;
                try {
                    // Any other non-numeric id can't be appended to the public downloads Uri, so
                    // null is returned.
                    id = Long.parseLong(docId);
                } catch (NumberFormatException e) {
                    return null;
                }
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id);
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                //媒体库：image:id
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // For "image:42" the Images table is queried with _ID = 42; an unknown type leaves
                // contentUri null, which getDataColumn turns into null.
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
            return null;
        }
        // Non-document content Uris are queried directly for their _data column.
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    //查询_data列
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            // Only the _data column is requested, and only the first row is read.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } finally {
            // The finally block closes the cursor even when the try block returns early.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
