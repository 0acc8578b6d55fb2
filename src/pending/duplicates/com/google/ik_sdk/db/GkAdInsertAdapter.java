/*
 * Stores one IKGkAdDto in ik_sdk_gk with INSERT OR REPLACE: its id and five ad objects for inter,
 * banner, native, open and reward. bind converts each object with adObjectConverter and fills the
 * six placeholders in column order, binding NULL wherever a value or converted string is null.
 */
package com.google.ik_sdk.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.IKGkAdDto;

public final class GkAdInsertAdapter extends EntityInsertionAdapter<IKGkAdDto> {
  public GkAdInsertAdapter(AdsTypeConverters __converter, RoomDatabase database) {
    super(database);
    this.__converter = __converter;
  }

  @Override
  public final String createQuery() {
    // The id is bound directly, with no nullif, so a zero id is written as 0, and an id that
    // matches an existing row replaces that row.
    return "INSERT OR REPLACE INTO `ik_sdk_gk` (`idAuto`,`inter`,`banner`,`native`,`open`,`reward`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, IKGkAdDto entity) {
    // A null boxed id binds NULL; otherwise it is unboxed for bindLong.
    if (entity.getIdAuto() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.getIdAuto());
    }
    final String _tmp;
    // The native value comes from getNative and goes to placeholder 4, between banner and open,
    // matching its place in the column list.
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
    _tmp_2 = this.__converter.adObjectConverter.fromObject(entity.getNative());
    if (_tmp_2 == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, _tmp_2);
    }
    final String _tmp_3;
    _tmp_3 = this.__converter.adObjectConverter.fromObject(entity.getOpen());
    if (_tmp_3 == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, _tmp_3);
    }
    final String _tmp_4;
    _tmp_4 = this.__converter.adObjectConverter.fromObject(entity.getReward());
    if (_tmp_4 == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, _tmp_4);
    }
  }

  public final AdsTypeConverters __converter;
}
