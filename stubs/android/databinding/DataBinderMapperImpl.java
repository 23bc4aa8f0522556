/* Stand-in for the data-binding runtime, which is not served at this version: the mapper the
 * data-binding compiler generates for the application in package android.databinding. It joins the
 * app's own mapper (com.ixderio.haifu.haifu.DataBinderMapperImpl) and its dependencies. */
package android.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixderio.haifu.haifu.DataBinderMapperImpl());
    }
}
