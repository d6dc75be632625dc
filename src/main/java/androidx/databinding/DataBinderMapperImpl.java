package androidx.databinding;

/**
 * Stands in for the class the data-binding compiler generates for the app: DataBindingUtil creates
 * it and asks it for every binding. It merges the app's mapper, which brings in its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cydelia.jushangtou.DataBinderMapperImpl());
  }
}
