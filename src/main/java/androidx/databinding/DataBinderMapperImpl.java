package androidx.databinding;

/**
 * The app's merged data-binding mapper, which DataBindingUtil creates: one mapper per module that
 * has binding layouts.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.elsavia.ztapp.unified.DataBinderMapperImpl());
    }
}
