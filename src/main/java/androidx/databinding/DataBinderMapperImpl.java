package androidx.databinding;

/**
 * The application's mapper as the binding compiler writes it: DataBindingUtil loads it by this name
 * and it hands on to the app module's mapper (and the ones that mapper depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.gt.magicbox.DataBinderMapperImpl());
    }
}
