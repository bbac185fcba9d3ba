package mobi.welvoria.adapter.android.adage.po.cargo.feedback.dao;

import com.activeandroid.annotation.Table;

/**
 * History row of FeedbackInfoDao: the same columns, kept in a table of its own.
 */
@Table(name = "HistoryFeedbackInfoDao")
public class HistoryFeedbackInfoDao extends FeedbackInfoDao {
}
