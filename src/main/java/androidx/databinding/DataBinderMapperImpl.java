package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads by this name: it starts from the app
 * module's mapper, whose dependencies bring in the library modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cyrotra.DataBinderMapperImpl());
  }
}
