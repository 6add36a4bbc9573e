/*
 * Classifies media in two steps: getFileTypeForMimeType looks the type string up in a table filled
 * once when the class loads, and the is* checks test the returned number against fixed ranges,
 * audio 1 to 11, video 21 to 32 and image 41 to 47. A caller passes the number from the first step
 * into the second, and the 0 given for an unknown type falls in no range.
 */
package com.zennenor.empoweredtls.utils;

import java.util.HashMap;

/**
 * Maps a MIME type to a file type number and tells images, videos and audio apart. Types are
 * grouped in ranges, so each is* check is a range test.
 */
public class MediaFile {

    /**
     * Numbers within a kind are consecutive; 12 to 20 and 33 to 40 belong to no kind, so a type
     * numbered there would be neither audio, video nor image.
     */
    private static final int FILE_TYPE_MP3 = 1;
    private static final int FILE_TYPE_M4A = 2;
    private static final int FILE_TYPE_WAV = 3;
    private static final int FILE_TYPE_AMR = 4;
    private static final int FILE_TYPE_AWB = 5;
    private static final int FILE_TYPE_WMA = 6;
    private static final int FILE_TYPE_OGG = 7;
    private static final int FILE_TYPE_AAC = 8;
    private static final int FILE_TYPE_MKA = 9;
    private static final int FILE_TYPE_FLAC = 10;
    private static final int FILE_TYPE_MID = 11;
    /**
     * These bounds define the audio range; a new audio type numbered after FILE_TYPE_MID is only
     * counted as audio if LAST_AUDIO_FILE_TYPE moves with it.
     */
    private static final int FIRST_AUDIO_FILE_TYPE = FILE_TYPE_MP3;
    private static final int LAST_AUDIO_FILE_TYPE = FILE_TYPE_MID;

    private static final int FILE_TYPE_MP4 = 21;
    private static final int FILE_TYPE_M4V = 22;
    private static final int FILE_TYPE_3GPP = 23;
    private static final int FILE_TYPE_3GPP2 = 24;
    private static final int FILE_TYPE_WMV = 25;
    private static final int FILE_TYPE_ASF = 26;
    private static final int FILE_TYPE_MKV = 27;
    private static final int FILE_TYPE_MP2TS = 28;
    private static final int FILE_TYPE_AVI = 29;
    private static final int FILE_TYPE_WEBM = 30;
    private static final int FILE_TYPE_MPEG = 31;
    private static final int FILE_TYPE_QT = 32;
    /**
     * Video range 21 to 32; a new video type past FILE_TYPE_QT needs LAST_VIDEO_FILE_TYPE moved
     * the same way.
     */
    private static final int FIRST_VIDEO_FILE_TYPE = FILE_TYPE_MP4;
    private static final int LAST_VIDEO_FILE_TYPE = FILE_TYPE_QT;

    private static final int FILE_TYPE_JPEG = 41;
    private static final int FILE_TYPE_GIF = 42;
    private static final int FILE_TYPE_PNG = 43;
    private static final int FILE_TYPE_BMP = 44;
    private static final int FILE_TYPE_WBMP = 45;
    private static final int FILE_TYPE_WEBP = 46;
    private static final int FILE_TYPE_HEIF = 47;
    /**
     * Image range 41 to 47; a later image number needs LAST_IMAGE_FILE_TYPE moved too.
     */
    private static final int FIRST_IMAGE_FILE_TYPE = FILE_TYPE_JPEG;
    private static final int LAST_IMAGE_FILE_TYPE = FILE_TYPE_HEIF;

    /**
     * Keys match exactly and case-sensitively, so "Image/PNG" or a type with parameters such as
     * "audio/ogg; codecs=opus" finds nothing and gives 0.
     */
    private static final HashMap<String, Integer> sMimeTypeMap = new HashMap<>();

    static {
        // Several strings map to one number, for example "audio/mpeg" and "audio/mp3" both give 1;
        // an extra alias needs only another put.
        sMimeTypeMap.put("audio/mpeg", FILE_TYPE_MP3);
        sMimeTypeMap.put("audio/mp3", FILE_TYPE_MP3);
        sMimeTypeMap.put("audio/mp4", FILE_TYPE_M4A);
        sMimeTypeMap.put("audio/x-m4a", FILE_TYPE_M4A);
        sMimeTypeMap.put("audio/x-wav", FILE_TYPE_WAV);
        sMimeTypeMap.put("audio/wav", FILE_TYPE_WAV);
        sMimeTypeMap.put("audio/amr", FILE_TYPE_AMR);
        sMimeTypeMap.put("audio/amr-wb", FILE_TYPE_AWB);
        sMimeTypeMap.put("audio/x-ms-wma", FILE_TYPE_WMA);
        sMimeTypeMap.put("audio/ogg", FILE_TYPE_OGG);
        sMimeTypeMap.put("application/ogg", FILE_TYPE_OGG);
        sMimeTypeMap.put("audio/aac", FILE_TYPE_AAC);
        sMimeTypeMap.put("audio/x-matroska", FILE_TYPE_MKA);
        sMimeTypeMap.put("audio/flac", FILE_TYPE_FLAC);
        sMimeTypeMap.put("audio/midi", FILE_TYPE_MID);
        sMimeTypeMap.put("audio/x-midi", FILE_TYPE_MID);

        sMimeTypeMap.put("video/mp4", FILE_TYPE_MP4);
        sMimeTypeMap.put("video/x-m4v", FILE_TYPE_M4V);
        sMimeTypeMap.put("video/3gpp", FILE_TYPE_3GPP);
        sMimeTypeMap.put("video/3gpp2", FILE_TYPE_3GPP2);
        sMimeTypeMap.put("video/x-ms-wmv", FILE_TYPE_WMV);
        sMimeTypeMap.put("video/x-ms-asf", FILE_TYPE_ASF);
        sMimeTypeMap.put("video/x-matroska", FILE_TYPE_MKV);
        sMimeTypeMap.put("video/mp2ts", FILE_TYPE_MP2TS);
        sMimeTypeMap.put("video/avi", FILE_TYPE_AVI);
        sMimeTypeMap.put("video/x-msvideo", FILE_TYPE_AVI);
        sMimeTypeMap.put("video/webm", FILE_TYPE_WEBM);
        sMimeTypeMap.put("video/mpeg", FILE_TYPE_MPEG);
        sMimeTypeMap.put("video/quicktime", FILE_TYPE_QT);

        sMimeTypeMap.put("image/jpeg", FILE_TYPE_JPEG);
        sMimeTypeMap.put("image/gif", FILE_TYPE_GIF);
        sMimeTypeMap.put("image/png", FILE_TYPE_PNG);
        sMimeTypeMap.put("image/bmp", FILE_TYPE_BMP);
        sMimeTypeMap.put("image/x-ms-bmp", FILE_TYPE_BMP);
        sMimeTypeMap.put("image/vnd.wap.wbmp", FILE_TYPE_WBMP);
        sMimeTypeMap.put("image/webp", FILE_TYPE_WEBP);
        sMimeTypeMap.put("image/heif", FILE_TYPE_HEIF);
        sMimeTypeMap.put("image/heic", FILE_TYPE_HEIF);
    }

    /**
     * Returns 0 for a MIME type not in the table, null included, so every is* check is then false.
     */
    public static int getFileTypeForMimeType(String mimeType) {
        // The Integer is unboxed only after the null check, so a missing key never throws.
        Integer value = sMimeTypeMap.get(mimeType);
        return (value == null ? 0 : value.intValue());
    }

    public static boolean isAudioFileType(int fileType) {
        // Inclusive test: "audio/flac" gives 10 and 1 ≤ 10 ≤ 11 holds, while "video/mp4" gives 21
        // and fails here.
        return (fileType >= FIRST_AUDIO_FILE_TYPE && fileType <= LAST_AUDIO_FILE_TYPE);
    }

    public static boolean isVideoFileType(int fileType) {
        return (fileType >= FIRST_VIDEO_FILE_TYPE && fileType <= LAST_VIDEO_FILE_TYPE);
    }

    public static boolean isImageFileType(int fileType) {
        // "image/heic" maps to 47, the upper bound itself, so it still counts as an image.
        return (fileType >= FIRST_IMAGE_FILE_TYPE && fileType <= LAST_IMAGE_FILE_TYPE);
    }
}
