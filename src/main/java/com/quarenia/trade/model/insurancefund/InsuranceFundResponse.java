package com.quarenia.trade.model.insurancefund;

import com.google.gson.annotations.SerializedName;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;

import java.util.List;

/**
 * One page of a coin's insurance fund records: the page number and, wrapped, the records, each a
 * day's fund income, burst loss and resulting balance.
 */
public class InsuranceFundResponse {

    @SerializedName("page")
    private int page;

    @SerializedName("data")
    private DataBeanWrapper data;

    public int getPage() {
        return page;
    }

    public DataBeanWrapper getData() {
        return data;
    }

    public static class DataBeanWrapper {

        @SerializedName("data")
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /** One row of the records list, all of the list's only type, 0. */
        public static class DataBean implements ListMultiHolderAdapter.IListItem {

            @SerializedName("create_time")
            private String createTime;

            @SerializedName("fund")
            private String fund;

            @SerializedName("burst")
            private String burst;

            @SerializedName("balance")
            private String balance;

            public String getCreateTime() {
                return createTime;
            }

            public String getFund() {
                return fund;
            }

            public String getBurst() {
                return burst;
            }

            public String getBalance() {
                return balance;
            }

            @Override
            public int getItemType() {
                return 0;
            }
        }
    }
}
