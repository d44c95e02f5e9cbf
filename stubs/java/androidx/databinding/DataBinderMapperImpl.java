// Stands in for androidx.databinding.DataBinderMapperImpl, the root mapper the data-binding
// compiler generates and DataBindingUtil instantiates. As the generated one does, it adds the app's
// mapper, whose dependencies bring in the libraries' and the widget's mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quarenia.trade.DataBinderMapperImpl());
  }
}
