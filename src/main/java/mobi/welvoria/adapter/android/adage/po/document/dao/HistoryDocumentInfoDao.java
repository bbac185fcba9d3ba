package mobi.welvoria.adapter.android.adage.po.document.dao;

import com.activeandroid.annotation.Table;

/**
 * History row of DocumentInfoDao: the same columns, kept in a table of its own.
 */
@Table(name = "HistoryDocumentInfoDao")
public class HistoryDocumentInfoDao extends DocumentInfoDao {
}
