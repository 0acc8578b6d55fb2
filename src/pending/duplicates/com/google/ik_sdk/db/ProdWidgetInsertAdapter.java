/*
 * Writes one IKSdkProdWidgetDto into ik_prod_widget_config by INSERT OR REPLACE, binding the id, a
 * nullable label and the data list turned into one string by prodWidgetConverter.
 */
package com.google.ik_sdk.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto;

public final class ProdWidgetInsertAdapter extends EntityInsertionAdapter<IKSdkProdWidgetDto> {
  public ProdWidgetInsertAdapter(AdsTypeConverters __converter, RoomDatabase database) {
    super(database);
    this.__converter = __converter;
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) sends an idAuto of 0 as NULL so the database picks the key, while an id such as
    // 7 replaces row 7 if it exists.
    return "INSERT OR REPLACE INTO `ik_prod_widget_config` (`idAuto`,`label`,`data`) VALUES (nullif(?, 0),?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, IKSdkProdWidgetDto entity) {
    statement.bindLong(1, entity.getIdAuto());
    if (entity.getLabel() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getLabel());
    }
    final String _tmp;
    // The list goes in as the converter's string; a null result binds NULL, because bindString
    // does not accept null.
    _tmp = this.__converter.prodWidgetConverter.fromList(entity.getData());
    if (_tmp == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, _tmp);
    }
  }

  public final AdsTypeConverters __converter;
}
