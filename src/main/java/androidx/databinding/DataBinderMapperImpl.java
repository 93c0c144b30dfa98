package androidx.databinding;

/**
 * The app's merged data-binding mapper, which DataBindingUtil creates: the app module's mapper,
 * which brings in those of its dependencies (the account module's among them).
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.elsavia.film.DataBinderMapperImpl());
    }
}
