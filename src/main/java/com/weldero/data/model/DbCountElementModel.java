package com.weldero.data.model;

import android.content.Context;
import android.database.Cursor;

import com.weldero.api.v2.model.connection.CountItem;
import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.StaticInjections;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbCountElementDao;
import com.weldero.data.dao.DbCountElementDao.Properties;
import com.weldero.data.dao.DbCountElementData;
import com.weldero.data.manager.CategoryManager;
import com.weldero.data.query.SrResource;
import com.weldero.data.util.SrHash;

import java.util.List;

/**
 * This model class wraps the flat database model of a DbCountElementData
 * Each DbCountElementModel maps to a row in the DB
 * <p/>
 * Also provides static factory methods that encapsulate database access for
 * loading, creating, and persisting
 * <p/>
 * Additionally provides transformations from other DB models into this model
 * <p/>
 */
public class DbCountElementModel extends DbElementModel<DbCountElementData> {
	private static final AndroidLogger Log = AndroidLogger.get(DbCountElementModel.class);
	/**
	 * Bits of the flags column. buildCount also sets 0x100 and setReordering uses 512, so a new
	 * flag must avoid all four bits.
	 */
	public static final int FLAG_LONG_DIVIDER = 0x01;
	public static final int FLAG_HIDE_DIVIDER = 0x02;

	// Prefix of the connection id given to placeholder counts
	private static final String ID_PREFIX_PLACEHOLDER = "Placeholder/";

	// Some well know IDs inlined here
	public static final Long ROOT_FK_MAIN = calculateRootId(Type.SCREEN.apiKey, "main");
	/**
	 * Built with calculateRootId like buildScreen, so this and ROOT_FK_MAIN equal the ids of the
	 * screen rows built with keys "all_connections" and "main". showDivider compares a row's
	 * rootFk against ROOT_FK_MAIN.
	 */
	public static final Long ROOT_FK_ALL_CONNECTIONS = calculateRootId(Type.SCREEN.apiKey, "all_connections");

	public static enum Action {
		USER_LIST("user_list"),
		ALL_CONNECTIONS("all_connections"),
		CONNECTION_ADD("connection_add"),
		CONNECTION_ADD_TO_SECTION("connection_add_to_section"),
		GROUP_CONNECTIONS("group_connections"),

		NONE(""),

		/**
		 * UNKNOWN has a null actionString, so from() can never match it by string. Storing it
		 * through setAction writes null, which getAction reads back as null.
		 */
		UNKNOWN(null),
		TRENDING("trending");

		public final String actionString;

		Action(String actionString) {
			this.actionString = actionString;
		}

		/**
		 * Returns the action enum for the given action string,
		 * NONE for null and UNKNOWN for unmatched strings
		 */
		public static Action from(String action) {

			// A null string maps to NONE, not UNKNOWN. Note that getAction checks for null first
			// and returns null.
			if(action == null)
				return NONE;

			// An empty string matches NONE. Any other unlisted string falls through to UNKNOWN.
			for(Action a : values()) {
				if(action.equals(a.actionString))
					return a;
			}

			return UNKNOWN;
		}

	}

	/**
	 * Wraps the database representation of an element in a model
	 * @param dbElement - The database representation of the element
	 * @return An element for display, or null if none was given
	 */
	public static DbCountElementModel from(DbCountElementData dbElement) {

		if (dbElement == null) {
			return null;
		} else {
			DbCountElementModel model = new DbCountElementModel(dbElement);
			return model;
		}
	}

	/**
	 * Calculates an ID of an count element given the elements type and its key
	 */
	public static Long calculateId(String rootId, String type, String elementId) {
		// A null part gives a null id, and the builders pass that id on to the row unchanged.
		if(rootId == null || type == null || elementId == null) {
			Log.wtf("Cannot have null value! %s %s %s", rootId, type, elementId);
			return null;
		}
		return SrHash.get().hash(rootId, type, elementId);
	}

	/**
	 * Calculates an ID of an count element that is a root (ie. Screen) element
	 */
	public static Long calculateRootId(String type, String elementId) {
		// The element id fills both the root and element parts. For example,
		// calculateRootId(screenKey, "main") hashes ("main", screenKey, "main").
		return calculateId(elementId, type, elementId);
	}

	/**
	 * Builds a screen count entity
	 */
	public static DbCountElementData buildScreen(Long timestamp, String label, String image, String key) {
		// All structural builders use dataState 102. Counts from buildCount use 0.
		Integer dataState = 102;

		Type type = Type.SCREEN;
		Long id = calculateRootId(type.apiKey, key);

		String elementId = key;
		// A screen puts level 0 in the sourceId slot and has a null rootId.
		Integer LEVEL_0 = 0;

		DbCountElementData screenCount = buildDefault(timestamp, id, dataState, type.apiKey, elementId, label, null, LEVEL_0);
		screenCount.setImage(image);

		return screenCount;
	}

	/**
	 * Builds a group start count entity
	 */
	public static DbCountElementData buildGroupStart(DbCountElementModel rootModel, Long timestamp, Integer sourceId, String elementId, String label, Action action) {
		Integer dataState = 102;

		Type type = Type.GROUP;
		// The id is hashed from the root's elementId and this type's key. The same elementId under
		// another screen, or as a footer or empty section, therefore gives a different id.
		Long id = calculateId(rootModel.getData().getElementId(), type.apiKey, elementId);

		Long rootId = rootModel.getId();

		DbCountElementData groupStartCount = buildDefault(
												timestamp, id, dataState, type.apiKey, elementId, label, rootId, sourceId);


		if (action != null)
			groupStartCount.setAction(action.actionString);

		return groupStartCount;
	}

	/**
	 * Builds a group start placeholder count entity
	 */
	public static DbCountElementData buildEmptyGroupStart(DbCountElementModel rootModel, Long timestamp, Integer sourceId, String elementId, String label, Action action) {
		Integer dataState = 102;

		Type type = Type.GROUP_EMPTY_START;
		Long id = calculateId(rootModel.getData().getElementId(), type.apiKey, elementId);

		Long rootId = rootModel.getId();

		DbCountElementData groupStartCount = buildDefault(
												timestamp, id, dataState, type.apiKey, elementId, label, rootId, sourceId);


		if (action != null)
			groupStartCount.setAction(action.actionString);

		return groupStartCount;
	}

	/**
	 * Builds a group footer count entity
	 */
	public static DbCountElementData buildGroupFooter(DbCountElementModel rootModel, Long timestamp, Integer sourceId, String elementId, String label, Action action) {
		Integer dataState = 102;

		Type type = Type.GROUP_END;

		Long id = calculateId(rootModel.getData().getElementId(), type.apiKey, elementId);


		Long rootId = rootModel.getId();

		DbCountElementData groupFooterCount = buildDefault(
												timestamp, id, dataState, type.apiKey, elementId, label, rootId, sourceId);


		if (action != null) {
			groupFooterCount.setAction(action.actionString);
		}


		return groupFooterCount;
	}

	/**
	 * Builds a data count entity for an empty section
	 */
	public static DbCountElementData buildEmptySection(DbCountElementModel rootModel, Long timestamp, int sourceId, String elementId, String label, Action action) {
		Integer dataState = 102;

		Type type = Type.GROUP_EMPTY;
		Long id = calculateId(rootModel.getData().getElementId(), type.apiKey, elementId);

		Long rootId = rootModel.getId();

		DbCountElementData groupStartCount = buildDefault(
												timestamp, id, dataState, type.apiKey, elementId, label, rootId, sourceId);


		if (action != null)
			groupStartCount.setAction(action.actionString);

		return groupStartCount;
	}

	/**
	 * Builds a count entity for category groups
	 */
	public static DbCountElementData buildCategoryGroup(DbCountElementModel rootModel, Long timestamp, Integer sourceId, Integer categoryId, String label) {
		Integer dataState = 102;

		Type type = Type.CATEGORY_GROUP;

		// String.valueOf turns a null categoryId into "null", so an id is still computed.
		String elementId = String.valueOf(categoryId);
		Long id = calculateId(rootModel.getData().getElementId(), type.apiKey, elementId);


		Long rootId = rootModel.getId();

		Integer iconRes = CategoryManager.iconByCategory(categoryId);

		DbCountElementData categoryGroupCount = buildDefault(
												timestamp, id, dataState, type.apiKey, elementId, label, rootId, sourceId);

		categoryGroupCount.setImageRes(iconRes);

		return categoryGroupCount;
	}

	/**
	 * Builds a data count entity for the given values
	 */
	private static DbCountElementData buildDefault(Long timestamp, Long id, Integer dataState, String type, String elementId, String label, Long rootId, Integer sourceId) {
		// Defaults shared by every structural row: no image or action, iconRes 0, flags 0 and
		// countOrdinal -1. The permission and state bytes are left unset.
		String image = null;
		Integer iconRes = 0;
		String action = null;

		Integer flags = 0x00;

		Integer countOrdinal = -1;

		String counts = null;
		String images = null;

		// The elementId fills both the elementId and key columns, and rootId is both parent and
		// root. These rows therefore hang directly under their screen.
		return new DbCountElementData(
				id, dataState, timestamp, elementId, type, elementId, label, image, iconRes, action, flags,
				rootId, rootId, sourceId,
				boolToByte(null), boolToByte(null), boolToByte(null), boolToByte(null),
				boolToByte(null), boolToByte(null), boolToByte(null),
				counts, images, countOrdinal);

	}

	/**
	 * Loads the data count entity that maps to the given connection
	 */
	public static DbCountElementData loadByConnectionId(DaoSession daoSession, String connectionId) {
		// Matches on connection id and COUNT type only, across all screens. When several rows
		// match, the first one returned is used.
		List<DbCountElementData> list = daoSession.getDbCountElementDao()
										.queryBuilder()
										.where(	Properties.ElementId.eq(connectionId),
												Properties.Type.eq(Type.COUNT.apiKey)
											).list();

		if (list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Loads a screen data entry for the given ID
	 */
	public static DbCountElementModel loadScreenById(DaoSession daoSession, String screenId) {
		// unique() expects at most one row with this key.
		DbCountElementData c = daoSession.getDbCountElementDao()
									.queryBuilder()
									.where(Properties.Key.eq(screenId))
									.unique();

		if (c == null) {
			return null;
		} else {
			DbCountElementModel model = from(c);
			return model;
		}
	}

	/**
	 * Loads the data entry for the given element label
	 */
	public static DbCountElementModel loadByElementLabel(DaoSession daoSession, String label) {
		// Returns the first row with this label, or null when none has it.
		List<DbCountElementData> elementCounts = daoSession.getDbCountElementDao().queryBuilder().where(Properties.Label.eq(label)).list();

		if(elementCounts == null || elementCounts.size() == 0) {
			return null;
		}

		return from(elementCounts.get(0));
	}

	/**
	 * Builds a placeholder count entity for the given connection type
	 */
	public static DbCountElementData buildPlaceholder(DbCountElementModel rootModel, Long timestamp, DbCountElementData group,
											SrConnection.Type type, int sourceId, Integer sectionOrderBy) {
		CountItem countItem = new CountItem();
		countItem.setType(type);
		// Each connection type always gets the same placeholder id: the prefix followed by the
		// hash of type.val. isPlaceholder relies on this prefix.
		countItem.setConnectionId(ID_PREFIX_PLACEHOLDER + String.valueOf(SrHash.get().hash(type.val)));
		countItem.setOrder(sectionOrderBy);

		// With canBeReordered false, buildCount stores -1 as countOrdinal, so the order set on the
		// item does not reach the row.
		return buildCount(rootModel, timestamp, group, countItem, sourceId, false, false);
	}

	/**
	 * Builds a data DB entity for a count item
	 */
	public static DbCountElementData buildCount(DbCountElementModel rootModel, Long timestamp, DbCountElementData group,
												CountItem countItem, Integer typeSourceId,
												boolean hasMultipleRanges, boolean canBeReordered) {
		if(countItem == null) {
			Log.w("Count is null!");
			return null;
		}

		String label;

		String type;
		String key;
		String image = null;
		String elementId;
		Integer iconRes;

		// Only used by if we are dealing with multiple ranges
		Integer flags = hasMultipleRanges ?	FLAG_LONG_DIVIDER :
											0x00;

		Long rootId = rootModel.getId();

		// Both rootModel and group must be non-null here.
		Long parentId = group.getId();
		Integer dataState = 0;
		Integer countOrdinal;

		Byte isAlert = boolToByte(countItem.getIsAlert(), false);
		Byte isPinned = boolToByte(countItem.getIsPinned(), false);
		Byte isProfile = boolToByte(countItem.getIsProfile(), false);

		// Override apiKey, every count gets the same type
		type = Type.COUNT.apiKey;

		elementId = countItem.getConnectionId();

		// The key holds the connection type value. isCheckin and showDivider read it back.
		key = countItem.getType().val;

		// The item's order is kept only when reordering is allowed; otherwise the ordinal becomes
		// -1.
		if(canBeReordered) {
			countOrdinal = countItem.getOrder();
		} else {
			countOrdinal = null;
		}

		countOrdinal = countOrdinal != null ? countOrdinal : -1;


		// Stored as JSON; getCounts parses it back as int[].
		String counts = StaticInjections.GSON.toJson(countItem.getCounts());

		String images = null;
		// Images are stored only for multi-range counts and are otherwise null.
		if(hasMultipleRanges && countItem.getImages() != null) {
			images = StaticInjections.GSON.toJson(countItem.getImages());
		}

		// Every permission starts false. Only the switch cases below grant them.
		Byte _false = boolToByte(false);
		Byte canRemove = _false;
		Byte canEdit = _false;
		Byte canAlert = _false;
		Byte canPin = _false;

		Action action = Action.USER_LIST;

		// Reorderable flag, independent of whether the item's order is used
		boolean canReorder = true;

		String actionString;
		// Mapping from type to label/image for option items that have no backing object
		switch(countItem.getType()) {
			case CHECKIN:
				label = countItem.getLabel();
				iconRes = -1;

				canReorder = false;
				break;

			case NAME:
			case SEARCH:
			case QUERY:
			case DYNAMIC:
				label = countItem.getLabel();
				// The icon is -1 when showing multiple ranges and 0 otherwise.
				iconRes = hasMultipleRanges ? -1 : 0;

				canEdit = boolToByte(true);
				canRemove = boolToByte(true);
				canAlert = boolToByte(true);
				canPin = boolToByte(true);

				break;

			case EVERYONE:
				label = "Everyone";
				iconRes = -1;

				break;

			case FRIENDS:
				label = "Friends";

				iconRes = -1;
				canAlert = boolToByte(true);
				break;

			case FRIENDS_OF_FRIENDS:
				Log.wtf("Not expecting fof anymore");

				label = "Friends of Friends";

				iconRes = -1;
				canAlert = boolToByte(true);
				break;

			case FAVORITES:
				label = "Favorites";
				iconRes = -1;
				canAlert = boolToByte(true);
				break;

			case ALL_CONNECTIONS:
				label = "In Common";
				iconRes = -1;

				action = Action.ALL_CONNECTIONS;

				canReorder = false;

				break;
			case TRENDING:
				label = "Trending";
				iconRes = -1;
				action = Action.TRENDING;
				break;

			default:
				Log.wtf("Unknown type: %s", countItem.getType());
				return null;
		}

		// Every type except CHECKIN and ALL_CONNECTIONS gets the 0x100 bit.
		if(canReorder) {
			flags |= 0x100;
		}

		actionString = action.actionString;

		// Hashed from the root's key. For screen roots, buildScreen stores the key as elementId
		// too, so this matches the group builders' use of elementId.
		Long id = calculateId(rootModel.getData().getKey(), type, elementId);
		DbCountElementData data = new DbCountElementData(
				id, dataState, timestamp,
				elementId, type, key,
				label, image, iconRes, actionString, flags,
				parentId, rootId, typeSourceId,
				canEdit, canRemove, canAlert, canPin,
				isAlert, isPinned, isProfile,
				counts, images, countOrdinal);


		return data;
	}

	/**
	 * Reads a data entity from a cursor after a CP query
	 */
	public static DbCountElementModel read(DaoSession daoSession, Cursor cursor, DbCountElementModel recycleModel) {
		DbCountElementDao elementDao = daoSession.getDbCountElementDao();

		// The recycle path overwrites the existing data object in place. reset() must follow so
		// that the cached counts and images from the previous row are parsed again.
		if (recycleModel == null) {
			// read data
			DbCountElementData entity = elementDao.readEntity(cursor, 0);

			recycleModel = DbCountElementModel.from(entity);
		} else {
			// recycle data
			elementDao.readEntity(cursor, recycleModel.getData(), 0);

			// clear caches
			recycleModel.reset();
		}

		return recycleModel;
	}

	/**
	 * Loads a count element entity its PK
	 */
	public static DbCountElementModel load(DaoSession daoSession, long elementPk, DbCountElementModel recycleModel) {
		DbCountElementDao elementDao = daoSession.getDbCountElementDao();

		// load data
		DbCountElementData data = elementDao.load(elementPk);

		// should we recycle or create new
		if (recycleModel == null) {
			// When no row has this PK, a fresh request returns null.
			recycleModel = DbCountElementModel.from(data);
		} else {
			recycleModel.setData(data);
		}

		return recycleModel;
	}

	// ***********
	// Non-Static
	// ***********

	public Action getAction() {
		return getData().getAction() == null ? null : Action.from(getData().getAction());
	}

	/** Cached parsed values */
	private int[] counts;
	private CountItem.Images images;

	private DbCountElementModel(DbCountElementData entity) {
		super(entity);
	}


	/** Saves this count model to the database */
	public void save(DaoSession daoSession) {
		DbCountElementData data = getData();

		DbCountElementDao connDao = daoSession.getDbCountElementDao();

		// The row id is a hash of its parts, so saving a rebuilt element replaces the stored row
		// with the same id.
		connDao.insertOrReplaceInTx(data);
	}

	/**
	 * Clears the DB model for reloading
	 */
	@Override
	public void reset() {
		// Must run whenever the underlying data changes, or getCounts and getImages return values
		// parsed from the old row.
		this.counts = null;
		this.images = null;
	}

	/**
	 * Returns the array of number of users, can handle multiple ranges
	 */
	public int[] getCounts() {
		// Parsed once and cached until reset(). A null column gives null.
		if(counts == null && getData().getCounts() != null) {
			counts = StaticInjections.GSON.fromJson(getData().getCounts(), int[].class);
		}

		return counts;
	}

	/**
	 * Returns the image object containing the individual users data
	 */
	public CountItem.Images getImages() {
		if(images == null && getData().getImages() != null) {
			images = StaticInjections.GSON.fromJson(getData().getImages(), CountItem.Images.class);
		}

		return images;
	}

	/**
	 * Checks the connection type and returns whether it is a check in
	 * connection
	 */
	public boolean isCheckin() {
		return SrConnection.Type.CHECKIN.val.equals(getData().getKey());
	}

	/**
	 * Returns whether it is an alert, false if unset
	 */
	public Boolean isAlert() {
		return byteToBool(getData().getIsAlert(), false);
	}

	/**
	 * Returns whether this is pinned, false if unset
	 */
	public Boolean isPinned() {
		return byteToBool(getData().getIsPinned(), false);
	}

	/**
	 * Returns whether it is a profile item, false if unset
	 */
	public boolean isProfile() {
		return byteToBool(getData().getIsProfile(), false);
	}
	/**
	 * Returns whether it is removable, false if unset
	 */
	public Boolean canRemove() {
		return byteToBool(getData().getCanRemove(), false);
	}

	/**
	 * Returns whether it is editable, false if unset
	 */
	public Boolean canEdit() {
		return byteToBool(getData().getCanEdit(), false);
	}

	/**
	 * Returns whether it can be set to be alert, false if unset
	 */
	public Boolean canAlert() {
		return byteToBool(getData().getCanAlert(), false);
	}

	/**
	 * Returns whether it can be pinned, false if unset
	 */
	public boolean canPin() {
		return byteToBool(getData().getCanPin(), false);
	}

	/*
	 * Updaters
	 */
	public void setIsAlert(Boolean isAlert) {
		getData().setIsAlert(boolToByte(isAlert));
		return;
	}

	/**
	 * Main-screen counts of type DYNAMIC, CHECKIN or ALL_CONNECTIONS, or with an unparsable key,
	 * always show the divider. All other rows show it unless FLAG_HIDE_DIVIDER is set.
	 */
	public boolean showDivider() {
		// Only counts from main screen
		if(getType().equals(Type.COUNT) && ROOT_FK_MAIN.equals(getData().getRootFk())) {
			SrConnection.Type type = SrConnection.Type.from(getData().getKey());

			if(type == null) {
				Log.wtf("Null count type %s", getData().getKey());
				return true;
			}

			switch(type) {
				case DYNAMIC:
				case CHECKIN:
				case ALL_CONNECTIONS:
					return true;
				default:
					break;
			}
		}

		return !isFlag(FLAG_HIDE_DIVIDER);
	}

	/**
	 * Counts can have multiple ranges displayed, if so this will return true.
	 * This defines which divider should be displayed
	 */
	public boolean isLongDivider() {
		Integer flags = getData().getFlags();

		return flags != null && (flags & FLAG_LONG_DIVIDER) != 0x00;
	}

	/**
	 * Returns the ID of the connection being stored
	 */
	public String getConnectionId() {
		return getData().getElementId();
	}

	/**
	 * Returns whether this is a placeholder item
	 */
	public boolean isPlaceholder() {
		// elementId must be non-null here.
		return getData().getElementId().startsWith(ID_PREFIX_PLACEHOLDER);
	}

	/**
	 * Get the order relative to its siblings within the screen
	 */
	public int getOrdinal() {
		return getData().getOrdinal() == null ? -1 : getData().getOrdinal();
	}

	/**
	 * Get the order of the count, -1 if not set
	 */
	public int getCountOrdinal() {
		return getData().getCountOrdinal() == null ? -1 : getData().getCountOrdinal();
	}

	/** Flag this connection for reordering */
	public void setReordering(boolean isReordering) {
		// Bit 512 (0x200) is distinct from the divider bits and 0x100.
		setFlag(512, isReordering);
	}

	/** Whether this connection is reordering */
	public boolean isReordering() {
		return isFlag(512);
	}

	/** Flag this connection as having been reordered */
	public void setReordered() {
		// Only the data state changes; the flags are left as they are.
		setDataState(101);
	}

	/**
	 * Notifies of change to the DB data for the count model
	 */
	public void notifyChange(Context context) {
		context.getContentResolver().notifyChange(SrResource.COUNT.getUri(), null);
	}

	/**
	 * Returns the count for the given range index, 0 if it is not available
	 */
	public Integer getCount(Integer selectedRangeIndex) {
		// A null counts array, null index or out-of-range index is logged and yields 0.
		int count = 0;
		try {
			count = getCounts()[selectedRangeIndex];
		} catch (Exception e) {
			Log.e("Could not find Count for Range at index [%d]", selectedRangeIndex);
		}
		return count;
	}

}
