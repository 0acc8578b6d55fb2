/*
 * Writes one IKSdkDataOpLocalDto as a row of ik_sdk_data_o_lc through Room's INSERT OR REPLACE.
 * bind fills thirteen placeholders in the column order of createQuery: absent strings and numbers
 * bind NULL, booleans become 1 or 0, and the adData list is turned into one string by
 * adDataConverter.
 */
package com.google.ik_sdk.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkDataOpLocalDto;

public final class DataOpLocalInsertAdapter extends EntityInsertionAdapter<IKSdkDataOpLocalDto> {
  public DataOpLocalInsertAdapter(AdsTypeConverters __converter, RoomDatabase database) {
    super(database);
    this.__converter = __converter;
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) sends an idAuto of 0 as NULL; the twelve other placeholders take their values
    // exactly as bound.
    return "INSERT OR REPLACE INTO `ik_sdk_data_o_lc` (`idAuto`,`validDate`,`adNetwork`,`enable`,`showPriority`,`loadMode`,`maxQueue`,`adData`,`label`,`enablePreload`,`enablePreloadManually`,`appKey`,`des`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, IKSdkDataOpLocalDto entity) {
    // The id is bound without a null check, so zero reaches the nullif above and is stored as
    // NULL.
    statement.bindLong(1, entity.getIdAuto());
    if (entity.getValidDate() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getValidDate());
    }
    if (entity.getAdNetwork() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getAdNetwork());
    }
    final int _tmp;
    // enable is bound without a null check, as 1 for true and 0 for false, so this column never
    // gets NULL from here.
    _tmp = entity.getEnable() ? 1 : 0;
    statement.bindLong(4, _tmp);
    // showPriority and maxQueue are nullable numbers, bound with bindLong only when set, so an
    // unset value stays NULL rather than becoming 0.
    if (entity.getShowPriority() == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, entity.getShowPriority());
    }
    if (entity.getLoadMode() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getLoadMode());
    }
    if (entity.getMaxQueue() == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, entity.getMaxQueue());
    }
    final String _tmp_1;
    // The ad data list is stored in the converter's string form, or as NULL when the converter
    // returns null.
    _tmp_1 = this.__converter.adDataConverter.fromList(entity.getAdData());
    if (_tmp_1 == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, _tmp_1);
    }
    if (entity.getLabel() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getLabel());
    }
    final Integer _tmp_2;
    // Nullable booleans keep three states: null binds NULL, true binds 1 and false binds 0, so an
    // unset flag stays apart from false.
    if (entity.getEnablePreload() == null) {
      _tmp_2 = null;
    } else {
      _tmp_2 = entity.getEnablePreload() ? 1 : 0;
    }
    if (_tmp_2 == null) {
      statement.bindNull(10);
    } else {
      statement.bindLong(10, _tmp_2);
    }
    final Integer _tmp_3;
    // The manual preload flag uses the same three-state mapping, into column 11.
    if (entity.getEnablePreloadManually() == null) {
      _tmp_3 = null;
    } else {
      _tmp_3 = entity.getEnablePreloadManually() ? 1 : 0;
    }
    if (_tmp_3 == null) {
      statement.bindNull(11);
    } else {
      statement.bindLong(11, _tmp_3);
    }
    if (entity.getAppKey() == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.getAppKey());
    }
    if (entity.getDes() == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, entity.getDes());
    }
  }

  public final AdsTypeConverters __converter;
}
