/*
 * Wraps a single LiteOrm cascade instance for the chat app's local SQLite store and exposes static
 * helpers for saving, querying, paging, updating and deleting entities, mostly messages, sessions,
 * do-not-disturb and settings rows. The instance lives in static state and is built either by
 * createCascadeDB or lazily by getLiteOrm, which every helper goes through. The database name is
 * fixed, so one database file holds rows for every signed-in user, and many queries add a userId
 * filter taken from LocalConfig's current user to keep them apart. Several queries read that user
 * through LocalConfig, so they expect it to be set.
 */
package com.team.jufou.utils;

import android.content.Context;
import android.text.TextUtils;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.team.jufou.entity.DisturbInfo;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.MessagePageInfo;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.entity.SettingInfo;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * All members except closeDB are static and share one LiteOrm, so every caller in the process
 * reads and writes the same database handle.
 */
public class LiteOrmDBUtil {

	/**
	 * Built on first use or by createCascadeDB; later calls reuse it until it is replaced.
	 */
	private static LiteOrm liteOrm;
	public static Context mContext;
	public static String DB_NAME;
	public static int DB_VERSION;

	/**
	 * Builds the shared instance eagerly from the application context, replacing any earlier one;
	 * unlike getLiteOrm it does not record the version in LocalConfig.
	 */
	public static boolean createCascadeDB(Context context) {
		mContext = context.getApplicationContext();
		DB_NAME = getUserDatabaseName();
		DB_VERSION = getUserDatabaseVersion();
		DataBaseConfig config = new DataBaseConfig(context, DB_NAME);
		config.dbVersion = DB_VERSION;
		liteOrm = LiteOrm.newCascadeInstance(config);
		liteOrm.setDebugged(false);
		return true;
	}

	/**
	 * Lazily creates the cascade instance on first call with the fixed name and version, then
	 * returns the same object on every later call.
	 */
	public static LiteOrm getLiteOrm() {
		if (liteOrm == null) {
			if (mContext == null) {
				mContext = mContext.getApplicationContext();
			}
			DB_NAME = getUserDatabaseName();
			DB_VERSION = getUserDatabaseVersion();

			DataBaseConfig config = new DataBaseConfig(mContext, DB_NAME);
			config.dbVersion = DB_VERSION;
			liteOrm = LiteOrm.newCascadeInstance(config);
			liteOrm.setDebugged(false);
			// Only this lazy path writes the version to LocalConfig.
			LocalConfig.getInstance().setDBVersion(DB_VERSION);
		}
		return liteOrm;
	}

	public static <T> long insert(T t) {
		return getLiteOrm().save(t);
	}

	public static <T> int insertAll(List<T> list) {
		return getLiteOrm().save(list);
	}

	public static <T> long insertAll(Collection<T> collection,
									 ConflictAlgorithm conflictAlgorithm) {
		return getLiteOrm().insert(collection, conflictAlgorithm);
	}

	public static <T> long insertAll(List<T> list,
			ConflictAlgorithm conflictAlgorithm) {
		return getLiteOrm().insert(list, conflictAlgorithm);
	}

	public static <T> List<T> getQueryAll(Class<T> clazz) {
		return getLiteOrm().query(clazz);
	}

	public static <T> T getInfoById(String id, Class<T> clazz) {
		return getLiteOrm().queryById(id, clazz);
	}

	public static <T> T getInfoById(long id, Class<T> clazz) {
		return getLiteOrm().queryById(id, clazz);
	}

	/**
	 * Matches a single column for equality; the key is concatenated into the SQL text, so it must
	 * be a real column name, and value must hold exactly one bind argument.
	 */
	public static <T> List<T> getQueryByWhere(Class<T> clazz, String key,
			Object[] value) {
		QueryBuilder<T> queryBuilder = new QueryBuilder<>(clazz).where(key
				+ "=?", value);
		return getLiteOrm().query(queryBuilder);
	}

	public static List<SessionInfo> getSessionInfoByUserId(String userId) {
		// A null or empty id returns an empty list without touching the database.
		if (TextUtils.isEmpty(userId)) {
			return new ArrayList<>();
		}
		QueryBuilder<SessionInfo> queryBuilder = new QueryBuilder<>(
				SessionInfo.class).whereEquals("userId", userId);
		// Newest session first by latelyTime.
		queryBuilder.appendOrderDescBy("latelyTime");

		return getLiteOrm().query(queryBuilder);
	}

	public static SettingInfo getSettingInfo() {
		List<SettingInfo> lis = getLiteOrm().query(
				new QueryBuilder<SettingInfo>(SettingInfo.class)
						.whereEquals("userId",
								LocalConfig.getInstance().getUserInfo().id));
		// The first matching row wins; with none, a fresh unsaved SettingInfo is returned rather
		// than null.
		if (lis != null && lis.size() > 0) {
			return lis.get(0);
		}
		return new SettingInfo();
	}

	public static MessagePageInfo getMessageInfoBySessionId(long sessionId,
			int page) {
		int limit = 20;
		MessagePageInfo messageInfo = new MessagePageInfo();
		messageInfo.total = (int) getLiteOrm().queryCount(
				new QueryBuilder<>(MessageInfo.class).whereEquals("sessionId",
						sessionId));
		// Counts back from the end so page 1 holds the newest messages while rows stay in
		// ascending time order, e.g. total 45, page 1 gives offset 26 and up to 20 rows (19
		// exist).
		int offset = messageInfo.total - page * limit + 1;
		messageInfo.messageInfos = getLiteOrm()
				.query(new QueryBuilder<>(MessageInfo.class)
						.appendOrderAscBy("time")
						.distinct(true)
						.whereEquals("sessionId", sessionId)
						.limit(offset < 0 ? 0 : offset,
								offset < 0 ? limit + offset < 0 ? 0 : limit
										+ offset : limit));

		return messageInfo;
	}

	public static MessagePageInfo getMessageInfoByPage(long sessionId, int page) {
		int limit = 20;
		MessagePageInfo messageInfo = new MessagePageInfo();
		messageInfo.total = (int) getLiteOrm().queryCount(
				new QueryBuilder<>(MessageInfo.class).whereEquals("sessionId",
						sessionId));
		// Same offset as the method above, but the row count grows with the page number, so each
		// call returns everything from that offset to the end; total 45, page 2 gives offset 6 and
		// count 40.
		int offset = messageInfo.total - page * limit + 1;
		messageInfo.messageInfos = getLiteOrm().query(
				new QueryBuilder<>(MessageInfo.class)
						.appendOrderAscBy("time").distinct(true)
						.whereEquals("sessionId", sessionId)
						.limit(offset < 0 ? 0 : offset, page * limit));
		return messageInfo;
	}

	public static List<MessageInfo> getMessageInfoBySessionId(long sessionId) {

		QueryBuilder<MessageInfo> queryBuilder = new QueryBuilder<>(
				MessageInfo.class).appendOrderAscBy("time").distinct(true)
				.whereEquals("sessionId", sessionId);

		List<MessageInfo> messageInfos = getLiteOrm().query(queryBuilder);
		return messageInfos;
	}

	public static List<MessageInfo> getImageMessageInfo(long sessionId) {

		QueryBuilder<MessageInfo> queryBuilder = new QueryBuilder<>(
				MessageInfo.class).appendOrderAscBy("time").distinct(true)
				.whereEquals("sessionId", sessionId).whereAppendAnd()
				.whereEquals("messageType", MessageInfo.MessageType.IMAGE);

		return getLiteOrm().query(queryBuilder);
	}

	public static List<MessageInfo> getTransactionMessageInfo(long sessionId) {
		QueryBuilder<MessageInfo> queryBuilder = new QueryBuilder<>(
				MessageInfo.class)
				.appendOrderDescBy("time")
				.distinct(true)
				.where("sessionId =? AND (messageType=? OR messageType=?)",
						sessionId, MessageInfo.MessageType.TRANSFER, MessageInfo.MessageType.REDPACKET);
		return getLiteOrm().query(queryBuilder);
	}

	public static MessageInfo getTransaction(long sessionId,
			long transferId) {
		QueryBuilder<MessageInfo> queryBuilder = new QueryBuilder<>(
				MessageInfo.class).whereEquals("sessionId", sessionId)
				.whereAppendAnd()
				.whereEquals("messageType", MessageInfo.MessageType.TRANSFER)
				.whereAppendAnd()
				.whereAppend("(content GLOB ? OR content GLOB ?)",
						"*" + "\"id\":" + transferId + "[^0-9]*",
						"*" + "\"id\":" + transferId);
		List<MessageInfo> lis = getLiteOrm().query(queryBuilder);
		// Only the first match is returned; null when none matches.
		if (lis != null && lis.size() > 0) {
			return lis.get(0);
		}
		return null;
	}

	public static MessageInfo getRedpacket(long sessionId, long redpacketId) {
		QueryBuilder<MessageInfo> queryBuilder = new QueryBuilder<>(
				MessageInfo.class).whereEquals("sessionId", sessionId)
				.whereAppendAnd()
				.whereEquals("messageType", MessageInfo.MessageType.REDPACKET)
				.whereAppendAnd()
				.whereAppend("(content GLOB ? OR content GLOB ?)",
						"*" + "\"id\":" + redpacketId + "[^0-9]*",
						"*" + "\"id\":" + redpacketId);
		List<MessageInfo> lis = getLiteOrm().query(queryBuilder);
		if (lis != null && lis.size() > 0) {
			return lis.get(0);
		}
		return null;
	}

	public static List<MessageInfo> getCardMessageInfo(long sessionId) {
		QueryBuilder<MessageInfo> queryBuilder = new QueryBuilder<>(
				MessageInfo.class)
				.appendOrderDescBy("time")
				.distinct(true)
				.whereEquals("sessionId", sessionId).whereAppendAnd()
				.whereEquals("messageType", MessageInfo.MessageType.CARD);
		return getLiteOrm().query(queryBuilder);
	}

	public static MessagePageInfo getMemberMessageInfo(long sessionId,
			long fromId, int page) {
		MessagePageInfo messageInfo = new MessagePageInfo();
		QueryBuilder<MessageInfo> queryBuilder = new QueryBuilder<>(
				MessageInfo.class).whereEquals("sessionId", sessionId)
				.whereAppendAnd().whereEquals("fromId", fromId).whereAppendAnd();
		// Total counts this member's messages in the session excluding NOTICE rows, using the same
		// filters as the page query below.
		messageInfo.total = (int) getLiteOrm().queryCount(
				queryBuilder.whereNoEquals("messageType", MessageInfo.MessageType.NOTICE));
		int limit = 20;
		// Pages are 1-based and 20 rows long, newest first; page 3 starts at row 40.
		int begin = page == 1 ? 0 : (page - 1) * limit;

		messageInfo.messageInfos = getLiteOrm()
				.query(new QueryBuilder<>(MessageInfo.class)
						.appendOrderDescBy("time")
						.distinct(true)
						.whereEquals("sessionId", sessionId)
						.whereAppendAnd()
						.whereEquals("fromId", fromId)
						.whereAppendAnd()
						.whereNoEquals("messageType", MessageInfo.MessageType.NOTICE)
						.limit(begin, limit));

		return messageInfo;
	}


	/**
	 * Only the count matters, so the ordering has no effect; it is the number of session messages
	 * at or after the given time string, e.g. the third newest message gives 3.
	 */
	public static int getMessagePosition(long sessionId, String time) {
		int count = (int) getLiteOrm().queryCount(
				new QueryBuilder<>(MessageInfo.class).appendOrderAscBy("time")
						.appendOrderAscBy("msgId")
						.where("sessionId=? and time>=?", sessionId, time));
		return count;
	}


	/**
	 * Same count as getMessagePosition, but on the numeric sendTime column.
	 */
	public static int getMessagePositionNew(long sessionId, long sendTime) {
		int count = (int) getLiteOrm().queryCount(
				new QueryBuilder<>(MessageInfo.class).appendOrderAscBy("sendTime")
						.appendOrderAscBy("msgId")
						.where("sessionId=? and sendTime>=?", sessionId, sendTime));
		return count;
	}

	public static List<MessageInfo> getGoodsMessageInfo(long sessionId) {
		QueryBuilder<MessageInfo> queryBuilder = new QueryBuilder<>(
				MessageInfo.class)
				.appendOrderDescBy("time")
				.distinct(true)
				.whereEquals("sessionId", sessionId).whereAppendAnd()
				.whereEquals("messageType", MessageInfo.MessageType.GOODS);
		return getLiteOrm().query(queryBuilder);
	}

	public static List<MessageInfo> getMessageByUUId(String uuid) {
		// The uuid match is limited to the current user's rows.
		QueryBuilder<MessageInfo> queryBuilder = new QueryBuilder<>(
				MessageInfo.class).whereEquals("uuid", uuid).whereAppendAnd()
				.whereEquals("userId", LocalConfig.getInstance().getUserInfo().id);

		return getLiteOrm().query(queryBuilder);
	}

	public static List<MessageInfo> getSystemMessage(long sessionId) {
		QueryBuilder<MessageInfo> queryBuilder = new QueryBuilder<>(
				MessageInfo.class)
				.whereEquals("sessionId", sessionId).appendOrderAscBy("time");
		return getLiteOrm().query(queryBuilder);
	}

	public static void deleteSessionById(long id) {
		// Messages of the session are removed before the session row itself, whose id column must
		// equal the sessionId stored on its messages.
		WhereBuilder builder = WhereBuilder.create(MessageInfo.class);
		builder.equals("sessionId", id);
		getLiteOrm().delete(builder);

		WhereBuilder builder1 = WhereBuilder.create(SessionInfo.class);
		builder1.equals("id", id);
		getLiteOrm().delete(builder1);
	}

	public static void deleteDisturbById(long id) {
		WhereBuilder builder = WhereBuilder.create(DisturbInfo.class);
		builder.equals("id", id);
		getLiteOrm().delete(builder);
	}

	public static void deleteMessageBySessionId(long sessionId) {
		WhereBuilder builder = WhereBuilder.create(MessageInfo.class);
		builder.equals("sessionId", sessionId);
		getLiteOrm().delete(builder);
	}

	public static void deleteMessageByUUId(String uuid) {
		WhereBuilder builder = WhereBuilder.create(MessageInfo.class);
		builder.equals("uuid", uuid);
		getLiteOrm().delete(builder);
	}

	/**
	 * 根据msgid删除消息记录
	 */
	public static void deleteMessageByMsgId(long msgId) {
		WhereBuilder builder = WhereBuilder.create(MessageInfo.class);
		builder.equals("msgId", msgId);
		getLiteOrm().delete(builder);
	}

	/**
	 * 根据时间删除聊天记录
	 */
	public static int deleteMessageByClearTime(long sessionId, long clearTime) {
		// clearTime is in seconds; rows older than now minus that span are deleted, e.g. 86400
		// keeps the last day.
		long maxTime = System.currentTimeMillis() - clearTime * 1000L;
		// The time column is compared as text, which orders correctly because this fixed-width
		// pattern sorts like the timestamp.
		String formtTime = Utils.formatToString(maxTime, "yyyy-MM-dd HH:mm:ss");
		WhereBuilder builder = WhereBuilder.create(MessageInfo.class);
		// Runs through the ORM's single() view and returns the number of rows deleted.
		int result = getLiteOrm()
				.single()
				.delete(builder.where("sessionId=? and time<?", sessionId,
						formtTime));
		return result;
	}

	public static SessionInfo getSessionInfo(long sessionId, int sessionType) {
		UserEntity userInfo = LocalConfig.getInstance().getUserInfo();
		// Returns null when no user is signed in or the user has no id, before any query runs.
		if (userInfo == null
				|| TextUtils
						.isEmpty(LocalConfig.getInstance().getUserInfo().id)) {
			return null;
		}
		// The sessionId argument is matched against the toId column, together with the current
		// user and the session type.
		QueryBuilder<SessionInfo> queryBuilder = new QueryBuilder<>(
				SessionInfo.class).whereEquals("toId", sessionId)
				.whereAppendAnd()
				.whereEquals("userId", LocalConfig.getInstance().getUserInfo().id)
				.whereAppendAnd()
				.whereEquals("sessionType", sessionType);
		List<SessionInfo> lis = getLiteOrm().query(queryBuilder);
		if (lis != null && lis.size() > 0) {
			return lis.get(0);
		}

		return null;
	}

	public static DisturbInfo getDisturbInfo(long sessionId, int sessionType) {
		QueryBuilder<DisturbInfo> queryBuilder = new QueryBuilder<>(
				DisturbInfo.class).whereEquals("toId", sessionId)
				.whereAppendAnd()
				.whereEquals("userId", LocalConfig.getInstance().getUserInfo().id)
				.whereAppendAnd()
				.whereEquals("sessionType", sessionType);
		List<DisturbInfo> lis = getLiteOrm().query(queryBuilder);
		if (lis != null && lis.size() > 0) {
			return lis.get(0);
		}
		return null;
	}

	public static List<SessionInfo> getGroupSessionInfo(String key) {
		QueryBuilder<SessionInfo> queryBuilder = new QueryBuilder<>(
				SessionInfo.class)
				.whereEquals("userId", LocalConfig.getInstance().getUserInfo().id)
				.whereAppendAnd()
				.whereEquals("sessionType", SessionInfo.GROUP)
				.whereAppendAnd().whereAppend("name LIKE ?", "%" + key + "%");
		return getLiteOrm().query(queryBuilder);
	}

	public static MessagePageInfo getQueryMessageRecord(long sessionId,
			int page) {
		MessagePageInfo messageInfo = new MessagePageInfo();
		QueryBuilder<MessageInfo> queryBuilder = new QueryBuilder<>(
				MessageInfo.class).whereEquals("sessionId", sessionId)
				.whereAppendAnd();
		// Total counts only TEXT messages in the session.
		messageInfo.total = (int) getLiteOrm().queryCount(
				queryBuilder.whereEquals("messageType", MessageInfo.MessageType.TEXT));
		int limit = 3000;
		// Pages hold 3000 rows, newest first; page 2 starts at row 3000.
		int begin = page != 1 ? (page - 1) * limit : 0;
		messageInfo.messageInfos = getLiteOrm()
				.query(new QueryBuilder<>(MessageInfo.class)
						.appendOrderDescBy("time")
						.distinct(true)
						.whereEquals("sessionId", sessionId)
						.whereAppendAnd()
						.whereEquals("messageType", MessageInfo.MessageType.TEXT)
						.limit(begin, limit));

		return messageInfo;
	}

	public static <T> List<T> getQueryByTime(Class<T> clazz, String key,
			Object[] value) {
        // The caller supplies any wildcards in value; the key is only given a LIKE placeholder.
        QueryBuilder<T> queryBuilder = new QueryBuilder<>(clazz).where(key
                + " LIKE ?", value);
		return getLiteOrm().query(queryBuilder);
	}

	public static <T> List<T> getQueryByWhereLength(Class<T> clazz,
			String key, Object[] value, int start, int end) {
		// end is passed as the row count of the LIMIT, so start 10, end 20 returns up to 20 rows
		// beginning at row 10.
		QueryBuilder<T> queryBuilder = new QueryBuilder<>(clazz).where(key
				+ "=?", value).limit(start, end);
		return getLiteOrm().query(queryBuilder);
	}

	public static <T> int deleteWhere(Class<T> clazz, String key,
			String[] value) {

		// Deletes rows whose key column equals the single bound value and returns how many went.
		WhereBuilder builder = WhereBuilder.create(clazz, key + "=?", value);

		return getLiteOrm().delete(clazz, builder);

	}

	public static <T> int deleteWhere(Class<T> clazz, String key,
                                      Object[] value) {

        WhereBuilder builder = WhereBuilder.create(clazz, key + "=?", value);

        return getLiteOrm().delete(clazz, builder);

    }

	public static <T> int deleteAll(Class<T> clazz) {
		return getLiteOrm().deleteAll(clazz);
	}

	public static <T> int update(T t) {
		// Updates by primary key with the Replace conflict rule and returns the affected row
		// count.
		return  getLiteOrm().update(t, ConflictAlgorithm.Replace);

	}

	public static <T> int updateAll(List<T> list,
                                    ConflictAlgorithm conflictAlgorithm) {
		return getLiteOrm().update(list, conflictAlgorithm);
	}

	public static <T> int updateALL(List<T> list) {
		return  getLiteOrm().update(list);

	}

	public static <T> void update(Class<T> clazz, String selectKey, String value,
			String updateKey, String upateValue) {
		// Sets one column, updateKey, to upateValue on every row whose selectKey equals value,
		// with no conflict resolution.
		WhereBuilder where = new WhereBuilder(clazz).where(selectKey + " = ?",
				value);
		// update
		ColumnsValue update = new ColumnsValue(
				new String[] { updateKey }, new Object[] { upateValue });

		getLiteOrm().update(where, update, ConflictAlgorithm.None);
	}

	/**
	 * A constant name, so every user shares the same database file.
	 */
	private static String getUserDatabaseName() {
		return "FireChat_DB";
	}

	/**
	 * Raising this number is what makes LiteOrm treat the schema as a new version.
	 */
	private static int getUserDatabaseVersion() {
		return 1;
	}

	/**
	 * Closes the shared static instance even though this is an instance method; the static field
	 * still refers to it afterwards.
	 */
	public void closeDB() {
		if (liteOrm != null) {
			liteOrm.close();
		}
	}

}
