/*
 * Registers the app module's own mapper in the constructor, so every layout lookup goes through
 * the merged mapper.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. The data binding processor writes it per app; it
 * hands layout ids to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.welnoren.global.remote.roku.DataBinderMapperImpl());
  }
}
