/*
 * Maps Tab objects to the TAB table for greenDAO, using the title as a text primary key. Fourteen
 * columns are kept in a fixed order: two boolean flags stored as 0 or 1, the title, a numeric
 * position and ten nullable strings. Bind slots are the column ordinal plus one and cursor reads
 * are offset plus ordinal. So Properties, createTable, bindValues and both readEntity methods must
 * list the columns in the same order. Several columns come from differently named accessors, such
 * as position from getTabId and IS_ENABLED from isActive.
 */
package com.renlevex.oneshop.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "TAB".
*/
public class TabDao extends org.greenrobot.greendao.AbstractDao<Tab, String> {

    public static final String TABLENAME = "TAB";

    /**
     * Properties of entity Tab.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Both flags are primitive booleans in NOT NULL INTEGER columns, so they are always bound
         * and never read as null.
         */
        public final static org.greenrobot.greendao.Property isDefaultEnabledProperty = new org.greenrobot.greendao.Property(0, boolean.class, "isDefaultEnabled", false, "IS_DEFAULT_ENABLED");
        /**
         * IS_ENABLED is written from isActive and loaded with setSelected; TabManager's
         * getEnabledTabs and countEnabledTabs filter on it.
         */
        public final static org.greenrobot.greendao.Property isEnabledProperty = new org.greenrobot.greendao.Property(1, boolean.class, "isEnabled", false, "IS_ENABLED");
        /**
         * The true flag makes title the key: getKey, readKey and updateKeyAfterInsert all return
         * it, and a second tab with the same title replaces the first on insertOrReplace.
         */
        public final static org.greenrobot.greendao.Property titleProperty = new org.greenrobot.greendao.Property(2, String.class, "title", true, "TITLE");
        /**
         * Named position but filled from getTabId and read back with setTabId; TabManager orders
         * tabs by this column.
         */
        public final static org.greenrobot.greendao.Property positionProperty = new org.greenrobot.greendao.Property(3, Long.class, "position", false, "POSITION");
        public final static org.greenrobot.greendao.Property urlProperty = new org.greenrobot.greendao.Property(4, String.class, "url", false, "URL");
        /**
         * SEARCH_SCRIPT and LOAD_SCRIPT are filled from getOnSearch and getOnLoad and read back
         * with setOnSearch and setOnLoad.
         */
        public final static org.greenrobot.greendao.Property searchScriptProperty = new org.greenrobot.greendao.Property(5, String.class, "searchScript", false, "SEARCH_SCRIPT");
        public final static org.greenrobot.greendao.Property iconProperty = new org.greenrobot.greendao.Property(6, String.class, "icon", false, "ICON");
        public final static org.greenrobot.greendao.Property loadScriptProperty = new org.greenrobot.greendao.Property(7, String.class, "loadScript", false, "LOAD_SCRIPT");
        public final static org.greenrobot.greendao.Property textSelectedColorProperty = new org.greenrobot.greendao.Property(8, String.class, "textSelectedColor", false, "TEXT_SELECTED_COLOR");
        public final static org.greenrobot.greendao.Property backgroundColorProperty = new org.greenrobot.greendao.Property(9, String.class, "backgroundColor", false, "BACKGROUND_COLOR");
        public final static org.greenrobot.greendao.Property textUnSelectedColorProperty = new org.greenrobot.greendao.Property(10, String.class, "textUnSelectedColor", false, "TEXT_UN_SELECTED_COLOR");
        public final static org.greenrobot.greendao.Property offerUrlProperty = new org.greenrobot.greendao.Property(11, String.class, "offerUrl", false, "OFFER_URL");
        /**
         * OFFER_BACKGROUND is filled from getOfferBackgroundColor and read back with
         * setOfferBackgroundColor.
         */
        public final static org.greenrobot.greendao.Property offerBackgroundProperty = new org.greenrobot.greendao.Property(12, String.class, "offerBackground", false, "OFFER_BACKGROUND");
        public final static org.greenrobot.greendao.Property offerSubtextProperty = new org.greenrobot.greendao.Property(13, String.class, "offerSubtext", false, "OFFER_SUBTEXT");
    }


    public TabDao(org.greenrobot.greendao.internal.DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the same IF NOT EXISTS prefix also guards both index statements,
        // so calling this on an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TITLE is TEXT PRIMARY KEY NOT NULL, so a Tab with a null title cannot be stored:
        // bindValues leaves slot 3 unbound, which inserts NULL and breaks the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"TAB\" (" + //
                "\"IS_DEFAULT_ENABLED\" INTEGER NOT NULL ," + // 0: isDefaultEnabled
                "\"IS_ENABLED\" INTEGER NOT NULL ," + // 1: isEnabled
                "\"TITLE\" TEXT PRIMARY KEY NOT NULL ," + // 2: title
                "\"POSITION\" INTEGER," + // 3: position
                "\"URL\" TEXT," + // 4: url
                "\"SEARCH_SCRIPT\" TEXT," + // 5: searchScript
                "\"ICON\" TEXT," + // 6: icon
                "\"LOAD_SCRIPT\" TEXT," + // 7: loadScript
                "\"TEXT_SELECTED_COLOR\" TEXT," + // 8: textSelectedColor
                "\"BACKGROUND_COLOR\" TEXT," + // 9: backgroundColor
                "\"TEXT_UN_SELECTED_COLOR\" TEXT," + // 10: textUnSelectedColor
                "\"OFFER_URL\" TEXT," + // 11: offerUrl
                "\"OFFER_BACKGROUND\" TEXT," + // 12: offerBackground
                "\"OFFER_SUBTEXT\" TEXT);"); // 13: offerSubtext
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_TAB_IS_ENABLED ON \"TAB\"" +
                " (\"IS_ENABLED\" ASC);");
        // The IS_ENABLED and POSITION indexes cover the columns TabManager filters on and sorts
        // by.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TAB_POSITION ON \"TAB\"" +
                " (\"POSITION\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists avoids an error when the table is already gone, as in DevOpenHelper's upgrade.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAB\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Tab entity) {
        // Clearing comes first because the statement is reused: a null field is skipped rather
        // than bound, and without clearing it would keep the previous tab's value.
        stmt.clearBindings();
 
        // Booleans become 1 or 0; for example isDefaultEnabled true and isActive false bind 1 and
        // 0 to slots 1 and 2.
        stmt.bindLong(1, entity.isDefaultEnabled() ? 1L: 0L);
        stmt.bindLong(2, entity.isActive() ? 1L: 0L);
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        // The tab id goes into the POSITION column; a tab with tabId 3 and a null url binds 3 to
        // slot 4 and leaves slot 5 as NULL.
        Long position = entity.getTabId();
        if (position != null) {
            stmt.bindLong(4, position);
        }
 
        // URL carries no unique constraint, so several rows may share one; TabManager's exists and
        // findTabByUrl look rows up by this value.
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String searchScript = entity.getOnSearch();
        if (searchScript != null) {
            stmt.bindString(6, searchScript);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(7, icon);
        }
 
        String loadScript = entity.getOnLoad();
        if (loadScript != null) {
            stmt.bindString(8, loadScript);
        }
 
        String textSelectedColor = entity.getTextSelectedColor();
        if (textSelectedColor != null) {
            stmt.bindString(9, textSelectedColor);
        }
 
        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(10, backgroundColor);
        }
 
        String textUnSelectedColor = entity.getTextUnSelectedColor();
        if (textUnSelectedColor != null) {
            stmt.bindString(11, textUnSelectedColor);
        }
 
        String offerUrl = entity.getOfferUrl();
        if (offerUrl != null) {
            stmt.bindString(12, offerUrl);
        }
 
        String offerBackground = entity.getOfferBackgroundColor();
        if (offerBackground != null) {
            stmt.bindString(13, offerBackground);
        }
 
        String offerSubtext = entity.getOfferSubtext();
        if (offerSubtext != null) {
            stmt.bindString(14, offerSubtext);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Tab entity) {
        // Same mapping as the Database overload above, for the raw SQLiteStatement; any column
        // change must be made in both.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.isDefaultEnabled() ? 1L: 0L);
        stmt.bindLong(2, entity.isActive() ? 1L: 0L);
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        Long position = entity.getTabId();
        if (position != null) {
            stmt.bindLong(4, position);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String searchScript = entity.getOnSearch();
        if (searchScript != null) {
            stmt.bindString(6, searchScript);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(7, icon);
        }
 
        String loadScript = entity.getOnLoad();
        if (loadScript != null) {
            stmt.bindString(8, loadScript);
        }
 
        String textSelectedColor = entity.getTextSelectedColor();
        if (textSelectedColor != null) {
            stmt.bindString(9, textSelectedColor);
        }
 
        String backgroundColor = entity.getBackgroundColor();
        if (backgroundColor != null) {
            stmt.bindString(10, backgroundColor);
        }
 
        String textUnSelectedColor = entity.getTextUnSelectedColor();
        if (textUnSelectedColor != null) {
            stmt.bindString(11, textUnSelectedColor);
        }
 
        String offerUrl = entity.getOfferUrl();
        if (offerUrl != null) {
            stmt.bindString(12, offerUrl);
        }
 
        String offerBackground = entity.getOfferBackgroundColor();
        if (offerBackground != null) {
            stmt.bindString(13, offerBackground);
        }
 
        String offerSubtext = entity.getOfferSubtext();
        if (offerSubtext != null) {
            stmt.bindString(14, offerSubtext);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column 2 is TITLE, the primary key; offset lets the same code read from a cursor where
        // this entity's columns do not start at 0.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public Tab readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 13. The two flags come back as getShort != 0 with no
        // null check, since their columns are NOT NULL. The other columns use isNull, so a NULL
        // stays a Java null instead of a value from getLong or getString.
        Tab entity = new Tab( //
            cursor.getShort(offset + 0) != 0, // isDefaultEnabled
            cursor.getShort(offset + 1) != 0, // isEnabled
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // position
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // searchScript
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // icon
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // loadScript
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // textSelectedColor
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // backgroundColor
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // textUnSelectedColor
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // offerUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // offerBackground
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // offerSubtext
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Tab entity, int offset) {
        // Refills an existing Tab in place with the same column mapping as the constructor above.
        entity.setDefaultEnabled(cursor.getShort(offset + 0) != 0);
        // IS_ENABLED goes through setSelected, mirroring isActive in bindValues.
        entity.setSelected(cursor.getShort(offset + 1) != 0);
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // POSITION returns through setTabId; a NULL position yields a null tab id.
        entity.setTabId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOnSearch(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIcon(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOnLoad(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTextSelectedColor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBackgroundColor(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTextUnSelectedColor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOfferUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOfferBackgroundColor(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOfferSubtext(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Tab entity, long rowId) {
        // The key is the title rather than the SQLite rowid, so rowId is ignored and the entity is
        // left unchanged.
        return entity.getTitle();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Tab entity) {
        if(entity != null) {
            // The title serves as the key for delete and the identity scope; a null entity gives
            // null.
            return entity.getTitle();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Tab entity) {
        // A Tab without a title has no key and is treated as not yet stored.
        return entity.getTitle() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls, which locate the row by the title key.
        return true;
    }
    
}
