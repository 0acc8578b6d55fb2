/*
 * Binds one IKSdkBackupAdDto to an INSERT OR REPLACE into ik_sdk_backup_config for Room. Room
 * takes the SQL from createQuery, then calls bind to fill its eight placeholders in column order:
 * the id, then seven ad objects, each turned into a string by the converter's adObjectConverter. A
 * null id or a null converted string becomes SQL NULL.
 */
package com.google.ik_sdk.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto;

public final class BackupAdInsertAdapter extends EntityInsertionAdapter<IKSdkBackupAdDto> {
  public BackupAdInsertAdapter(AdsTypeConverters __converter, RoomDatabase database) {
    super(database);
    this.__converter = __converter;
  }

  @Override
  public final String createQuery() {
    // INSERT OR REPLACE makes a row with an existing id replace the old one rather than fail; the
    // placeholder order must match both the column list and the bind indexes below.
    return "INSERT OR REPLACE INTO `ik_sdk_backup_config` (`idAuto`,`inter`,`banner`,`open`,`reward`,`bannerInline`,`mrec`,`bannerCollapse`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, IKSdkBackupAdDto entity) {
    // Unlike the adapters that wrap the id in nullif, this one binds a null id as NULL directly
    // and writes zero as zero.
    if (entity.getIdAuto() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.getIdAuto());
    }
    final String _tmp;
    // Whatever the converter returns is bound; a null result takes the bindNull branch, since
    // bindString does not accept null.
    _tmp = this.__converter.adObjectConverter.fromObject(entity.getInter());
    if (_tmp == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _tmp);
    }
    final String _tmp_1;
    _tmp_1 = this.__converter.adObjectConverter.fromObject(entity.getBanner());
    if (_tmp_1 == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, _tmp_1);
    }
    final String _tmp_2;
    _tmp_2 = this.__converter.adObjectConverter.fromObject(entity.getOpen());
    if (_tmp_2 == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, _tmp_2);
    }
    final String _tmp_3;
    _tmp_3 = this.__converter.adObjectConverter.fromObject(entity.getReward());
    if (_tmp_3 == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, _tmp_3);
    }
    final String _tmp_4;
    _tmp_4 = this.__converter.adObjectConverter.fromObject(entity.getBannerInline());
    if (_tmp_4 == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, _tmp_4);
    }
    final String _tmp_5;
    _tmp_5 = this.__converter.adObjectConverter.fromObject(entity.getMrec());
    if (_tmp_5 == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, _tmp_5);
    }
    final String _tmp_6;
    _tmp_6 = this.__converter.adObjectConverter.fromObject(entity.getBannerCollapse());
    if (_tmp_6 == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, _tmp_6);
    }
  }

  /**
   * Set once in the constructor; its converter fields turn the entity's ad objects into the
   * strings stored in each column.
   */
  public final AdsTypeConverters __converter;
}
