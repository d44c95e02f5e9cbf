// Stands in for androidx.databinding.DataBinderMapperImpl, the root mapper the data-binding
// compiler generates and DataBindingUtil instantiates. It names the app's mapper and the widget's
// mapper by class name; MergedDataBinderMapper loads each one that is present when a layout is
// first looked up, and skips the ones that are not.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.quarenia.trade.DataBinderMapperImpl");
    addMapper("com.valnetia.mobilewidget.DataBinderMapperImpl");
  }
}
