package android.databinding;

/**
 * The app's entry mapper: it merges the app module's mapper and, through its dependencies, the
 * ui library's and the binding adapters' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new au.com.caltavik.nomergyapp.DataBinderMapperImpl());
  }
}
