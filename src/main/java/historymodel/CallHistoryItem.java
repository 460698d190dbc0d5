package historymodel;

import com.galbevia.pansare.bean.HistoryModel;

/** The call-history row (bean.HistoryModel) under the name some older screens import. */
public class CallHistoryItem extends HistoryModel {
}
