package com.dalsaria.euthenia.core.data.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

/**
 * The ad database: placements, their ads, contents, frequency caps, icons, locations, and the monitor and
 * transmit rows still to be reported.
 */
public class DbManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "euthenia_ad.db";
    private static final int DB_VERSION = 1;

    private static DbManager instance;

    private final Context context;

    /**
     * The helper of the manager's current application context.
     */
    public static synchronized DbManager getInstance() {
        Context context = DalsariaAdManager.getInstance().getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new DbManager(context);
        }
        return instance;
    }

    private DbManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table advertisement (adid integer primary key, ad_type integer, clickable integer,"
                + " click_params text, open_date integer, close_date integer, seconds integer, settlement integer,"
                + " skip_time integer, is_show_ad integer, url text, ad_position integer, ad_from integer)");
        db.execSQL("create table ad_placement (placement_id integer primary key, adid integer, freq_scope integer,"
                + " p_time integer, from_package_name text, scope_package_name text, ad_key text,"
                + " app_icon_switch integer, ad_sign text, time_stamp integer)");
        db.execSQL("create table freq_control (adid integer, scope_package_name text, daily_freq integer,"
                + " daily_freq_count integer, daily_freq_time integer, freq_scope integer, total_freq integer,"
                + " total_freq_count integer, primary key (adid, scope_package_name))");
        db.execSQL("create table ad_content (uuid text primary key, adid integer, ad_media_url text, convermd5 text,"
                + " converurl text, m3u8url text, ad_type integer, md5 text, closetime integer, materialbyte integer,"
                + " file_md5 text)");
        db.execSQL("create table app_icon (from_package_name text primary key, app_icon_url text, app_icon_md5 text)");
        db.execSQL("create table location (id integer primary key autoincrement, location_lat real, location_lng real)");
        db.execSQL("create table monitor (id integer primary key autoincrement, url text, retry_count integer)");
        db.execSQL("create table transmit_request (id integer primary key autoincrement, uuid text, adid integer,"
                + " display_time integer, is_triggered integer, duration integer, ad_from integer, daily_freq integer,"
                + " total_freq integer, freq_type integer, ad_sign text, url_key text, ad_validate text, validate integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
