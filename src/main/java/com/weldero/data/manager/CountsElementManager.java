/*
 * Fetches count data through the message processor, turns it into ordered DbCountElementData rows
 * (screen, group start, count, placeholder, footer) and writes them through the DAO, then notifies
 * SrResource listeners. syncAllConnections rebuilds the "main" and "all_connections" screens from
 * one response and replaces the whole count table. insertCountsForScreen stores a single screen
 * for a query, a category value or a name. CountParser splits a response into lookups by special
 * type, by category and by pinned flag, which the screen builders read. The ordinals given to
 * DbCountElementModel builders order rows within a screen, so each builder threads a counter
 * through its steps.
 */
package com.weldero.data.manager;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.endpoint.connections.ConnectionsRequest;
import com.weldero.api.v2.endpoint.counts.CountsRequest;
import com.weldero.api.v2.endpoint.counts.MainCountScreenRequest;
import com.weldero.api.v2.model.category.SrCategory;
import com.weldero.api.v2.model.connection.CountItem;
import com.weldero.api.v2.model.connection.MainScreenResponse;
import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.api.v2.model.counts.CountsResponse;
import com.weldero.app.stats.controller.CountElementController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbCountElementDao;
import com.weldero.data.dao.DbCountElementData;
import com.weldero.data.model.AbstractDbModel;
import com.weldero.data.model.CountsScreenModel;
import com.weldero.data.model.DbCountElementModel;
import com.weldero.data.query.SrQueryCountElements;
import com.weldero.data.query.SrResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Retrieves count data via API and stores said updates in ORM
 */
@Singleton
public class CountsElementManager extends AbstractSrManager {
    private static final AndroidLogger Log = AndroidLogger.get(CountsElementManager.class);

    /**
     * Types shown in the People group of the main screen, in this order, when the response has no
     * CTIA_MEMBERS count.
     */
    private static final SrConnection.Type[] PEOPLE_TYPES = new SrConnection.Type[]{
            SrConnection.Type.EVERYONE,
            SrConnection.Type.FRIENDS,
            SrConnection.Type.FAVORITES};

    /**
     * Used instead of PEOPLE_TYPES when the parsed response holds a CTIA_MEMBERS special count;
     * that type is then placed first.
     */
    private static final SrConnection.Type[] PEOPLE_TYPES_CTIA = new SrConnection.Type[]{
            SrConnection.Type.CTIA_MEMBERS,
            SrConnection.Type.EVERYONE,
            SrConnection.Type.FRIENDS,
            SrConnection.Type.FAVORITES};

    /**
     * Filled by field injection after the constructor returns, so it is still null inside the
     * constructor; syncAllConnections depends on it.
     */
    @Inject protected SrUserManager mUserManager;
    private final RangeManager mRangeManager;

    /**
     * A null parser, or one with no CTIA_MEMBERS entry in its special types, gets the three-type
     * list.
     */
    private static SrConnection.Type[] getPeopleTypes(CountParser countParser) {
        if (countParser == null) {
            return PEOPLE_TYPES;
        } else if (countParser.getSpecialTypes().get(SrConnection.Type.CTIA_MEMBERS) != null) {
            return PEOPLE_TYPES_CTIA;
        } else {
            return PEOPLE_TYPES;
        }
    }

    /**
     * The parameter list is mirrored by CountsElementManager$$InjectAdapter.get; adding or
     * reordering a parameter needs the same change there.
     */
    @Inject
    public CountsElementManager(Context context,
                                DaoMaster daoMaster,
                                Gson gson,
                                SrMessageProcessor messageProcessor,
                                SrLoginManager loginManager,
                                RangeManager rangeManager,
                                CategoryManager categoryManager) {
        super(context, daoMaster, gson, messageProcessor, loginManager);
        mRangeManager = rangeManager;
    }

    /**
     * Rebuilds every stored count element from one main-counts response. It updates the "stats"
     * ranges, preloads users, builds the main screen with errorOnBadData set, builds the
     * all-connections screen, deduplicates main-screen ordinals, then replaces the table and
     * notifies. A failed request throws before anything is written.
     */
    public void syncAllConnections() throws SrMessageProcessingException {
        CountsResponse response = requestMainCounts();
        List<CountItem> countItems = response.getCounts();

        CountParser counts = new CountParser(countItems);
        CountsResponse.Meta meta = response.getMetadata();
        // Without metadata only a log entry is written; ranges, users and stored counts stay as
        // they were.
        if (meta == null) {
            Log.wtf("No meta");
        } else {
            mRangeManager.updateRanges("stats", meta.getRanges());
            mUserManager.insertPreloadedCountUsers(countItems);

            final List<DbCountElementData> countDataList = new ArrayList<DbCountElementData>();
            // Every row of this sync carries the same timestamp.
            final long updateTimestamp = System.currentTimeMillis();
            List<DbCountElementData> mainScreenCounts = processMainScreen(meta, counts, true, updateTimestamp);
            List<DbCountElementData> allScreenCounts = processAllScreen(updateTimestamp, null, null, counts);
            // On the all-connections screen, rows of type "count" are forced to not removable and
            // not editable, but pinnable, overriding what buildCount set.
            for (DbCountElementData countData : allScreenCounts) {
                if (countData.getType().equals("count")) {
                    countData.setCanRemove(AbstractDbModel.boolToByte(false));
                    countData.setCanEdit(AbstractDbModel.boolToByte(false));
                    countData.setCanPin(AbstractDbModel.boolToByte(true));
                }
            }
            // Main-screen rows come first, so in the ordinal pass below they claim their ordinals
            // before all-connections rows.
            countDataList.addAll(mainScreenCounts);
            countDataList.addAll(allScreenCounts);


            // Moves colliding count ordinals up to the next free value among rows rooted at
            // ROOT_FK_MAIN. For example, if three rows arrive with ordinals 1, 1 and 2, the second
            // becomes 2, collides again and ends at 3, while the third becomes 3, collides and
            // ends at 4.
            SparseArray<DbCountElementData> ordinalUniquifier = new SparseArray<DbCountElementData>();
            for (DbCountElementData countElement : countDataList) {
                if (DbCountElementModel.ROOT_FK_MAIN.equals(countElement.getRootFk())) {
                    Integer countOrdinal = countElement.getCountOrdinal();
                    // Null and negative ordinals are skipped, such as the -1 given to the
                    // all-connections placeholder, so they may repeat.
                    if (countOrdinal != null && countOrdinal >= 0) {
                        while (ordinalUniquifier.get(countOrdinal) != null) {
                            countOrdinal = countOrdinal + 1;
                            countElement.setCountOrdinal(countOrdinal);
                            // Each bump also sets state 101 on the moved row.
                            countElement.set_state(101);
                        }
                        ordinalUniquifier.put(countOrdinal, countElement);
                    }
                }
            }

            final DaoSession session = daoMaster.newSession();
            final DbCountElementDao countElementDao = session.getDbCountElementDao();

            // Everything in the count table is deleted, including screens earlier stored by
            // insertCountsForScreen, before the new rows are inserted in one transaction.
            countElementDao.deleteAll();
            countElementDao.insertInTx(countDataList);
            notifyResourceUpdated(SrResource.COUNT, SrResource.RANGE, SrResource.COUNT_SCREEN);
        }
    }

    /**
     * Requests the main counts together with users; the response is not stored here.
     */
    public CountsResponse requestMainCounts() throws SrMessageProcessingException {
        CountsRequest.Users request = new CountsRequest.Users(loginManager.getConfig());
        return getMessageProcessor().processMessage(request);
    }

    /**
     * Search screens keep the first count of the response, keyed by the query text.
     */
    public void processQueryScreen(String query) throws SrMessageProcessingException {
        CountsResponse response = requestCountsForQuery(query);
        insertCountsForScreen(response, query, SrConnection.Type.SEARCH);
    }

    /**
     * Uses the QUERY branch of insertCountsForScreen, so the first count of the response becomes
     * the screen's count.
     */
    public void processCategoryValueScreen(String categoryValueId) throws SrMessageProcessingException {
        CountsResponse response = requestCountsForCategoryValue(categoryValueId);
        insertCountsForScreen(response, categoryValueId, SrConnection.Type.QUERY);
    }

    /**
     * Uses the EVERYONE branch, so only the EVERYONE special-type count of the response is stored.
     */
    public void processNameScreen(String name) throws SrMessageProcessingException {
        CountsResponse response = requestCountsForName(name);
        insertCountsForScreen(response, name, SrConnection.Type.EVERYONE);
    }

    /**
     * Returns the response for one search id without storing anything.
     */
    public CountsResponse requestCountsForNaturalSearch(String searchId) throws SrMessageProcessingException {
        CountsRequest.NaturalSearch searchCountsRequest = new CountsRequest.NaturalSearch(loginManager
                .getConfig());
        searchCountsRequest.addSearchId(searchId);
        return getMessageProcessor().processMessage(searchCountsRequest);
    }

    private CountsResponse requestCountsForQuery(String query) throws SrMessageProcessingException {
        CountsRequest.Query searchCountsRequest = new CountsRequest.Query(loginManager.getConfig(), query);
        return getMessageProcessor().processMessage(searchCountsRequest);
    }

    private CountsResponse requestCountsForCategoryValue(String categoryValueId) throws SrMessageProcessingException {
        CountsRequest countsRequest = new CountsRequest(loginManager.getConfig(), categoryValueId);
        return getMessageProcessor().processMessage(countsRequest);
    }

    private CountsResponse requestCountsForName(String name) throws SrMessageProcessingException {
        CountsRequest countsRequest = new CountsRequest.Name(loginManager.getConfig(), name);
        return getMessageProcessor().processMessage(countsRequest);
    }

    /**
     * Replaces a single stored screen keyed by screenId with three rows: the screen, a dummy group
     * start and one count. Only SEARCH, QUERY and EVERYONE select a count; any other type leads to
     * the error path.
     */
    public void insertCountsForScreen(CountsResponse response, String screenId,
                                      SrConnection.Type expectedType) {
        CountParser counts = new CountParser(response.getCounts());
        CountsResponse.Meta meta = response.getMetadata();
        if (meta == null) {
            Log.wtf("No meta");
        } else {
            // Ranges are updated before the count is looked up, so they change even when no count
            // is found and nothing is stored.
            mRangeManager.updateRanges(screenId, meta.getRanges());

            long updateTimestamp = System.currentTimeMillis();
            String screenLabel = meta.getName();
            String screenBackgroundImage = meta.getMainScreenImage();
            DbCountElementData searchScreenData = DbCountElementModel.buildScreen(updateTimestamp,
                    screenLabel, screenBackgroundImage, screenId);

            DbCountElementModel searchScreenModel = DbCountElementModel.from(searchScreenData);
            List<DbCountElementData> searchScreenCounts = new LinkedList<DbCountElementData>();
            searchScreenCounts.add(searchScreenModel.getData());

            CountItem count;
            if (expectedType == SrConnection.Type.SEARCH || expectedType == SrConnection.Type.QUERY) {
                // CountParser is an ArrayList of every item in arrival order; an empty response
                // has no count and reaches the null check below.
                count = counts.isEmpty() ? null : counts.get(0);
            } else if (expectedType == SrConnection.Type.EVERYONE) {
                // EVERYONE takes the special-type entry, not the first item; it stays null if the
                // response has no EVERYONE count.
                count = counts.getSpecialTypes().get(expectedType);
            } else {
                count = null;
            }

            // When no count is found, the old rows for this screen are left in place.
            if (count == null) {
                Log.e("Failed to find expected count for Range for Screen");
            } else {
                // The group start uses screenId as both key and label, at ordinal 0, and the count
                // is placed under it at ordinal 0.
                final DbCountElementData dummyParentCount = DbCountElementModel.buildGroupStart(
                        searchScreenModel, updateTimestamp, 0, screenId, screenId, null);
                final DbCountElementData expectedTypeCountData = DbCountElementModel.buildCount(
                        searchScreenModel, updateTimestamp, dummyParentCount, count, 0, false, false);
                searchScreenCounts.add(expectedTypeCountData);

                // Only this screen's existing rows are deleted, not the whole table.
                CountsScreenModel.deleteScreen(daoMaster, screenId);
                DaoSession session = daoMaster.newSession();
                DbCountElementDao dao = session.getDbCountElementDao();
                dao.insertInTx(searchScreenCounts);
                notifyResourceUpdated(SrResource.COUNT, SrResource.RANGE, SrResource.COUNT_SCREEN);
            }
        }
    }

    /**
     * Builds the main screen: a People group with the check-in count, the people types and pinned
     * items, then a Connections group with the all-connections count. counts may be null; every
     * type is then missing. With errorOnBadData set, missing people types are logged and left out;
     * otherwise they get placeholders.
     */
    public static List<DbCountElementData> processMainScreen(CountsResponse.Meta screenMeta,
                                                             CountParser counts,
                                                             boolean errorOnBadData,
                                                             Long updateTimestamp) {
        String screenLabel = (screenMeta != null) ? screenMeta.getName() : null;
        String screenBackgroundImage = (screenMeta != null) ? screenMeta.getMainScreenImage() : null;
        DbCountElementData mainScreenData = DbCountElementModel.buildScreen(updateTimestamp,
                screenLabel, screenBackgroundImage, "main");
        DbCountElementModel mainScreenModel = DbCountElementModel.from(mainScreenData);

        List<DbCountElementData> mainScreenCounts = new LinkedList<DbCountElementData>();
        mainScreenCounts.add(mainScreenModel.getData());

        DbCountElementData groupElementModel;
        DbCountElementData countData;

        DbCountElementData dataWithMinCountOrdinal = null;

        // peopleOrdinal orders the People group. The group start takes 1, and a check-in count, if
        // present, takes 2; the value after that is shared by every people-type count and pinned
        // item.
        int peopleOrdinal = 1;
        String keyLabel = "People Around Me";
        groupElementModel = DbCountElementModel.buildGroupStart(mainScreenModel, updateTimestamp, peopleOrdinal++, keyLabel, keyLabel, null);
        mainScreenCounts.add(groupElementModel);

        // The check-in count is added only when present, and it shifts the shared People ordinal
        // up by one.
        CountItem checkinItem = counts == null ? null : counts.getSpecialTypes().get(SrConnection.Type.CHECKIN);
        if (checkinItem != null) {
            countData = DbCountElementModel.buildCount(mainScreenModel, updateTimestamp, groupElementModel, checkinItem, peopleOrdinal++, true, true);
            dataWithMinCountOrdinal = countData;
            mainScreenCounts.add(countData);
        }

        // countOrdinal numbers only placeholders: the first missing type gets 1, the next 2, and
        // so on.
        int countOrdinal = 1;
        SrConnection.Type [] peopleTypes = getPeopleTypes(counts);
        // The type order comes from getPeopleTypes, so a CTIA_MEMBERS count adds a fourth, leading
        // entry.
        for (SrConnection.Type type : peopleTypes) {
            CountItem count = counts == null ? null : counts.getSpecialTypes().get(type);
            if (count == null) {
                if (errorOnBadData) {
                    Log.wtf("Expecting data for [connection_type=\"%s\"]", type.val);
                } else {
                    countData = DbCountElementModel.buildPlaceholder(mainScreenModel, updateTimestamp, groupElementModel, type, peopleOrdinal, countOrdinal++);
                    if (dataWithMinCountOrdinal == null) {
                        dataWithMinCountOrdinal = countData;
                    } else if (countData.getCountOrdinal() < dataWithMinCountOrdinal.getCountOrdinal()){
                        dataWithMinCountOrdinal = countData;
                    }
                    mainScreenCounts.add(countData);
                }
            } else {
                countData = DbCountElementModel.buildCount(mainScreenModel, updateTimestamp, groupElementModel, count, peopleOrdinal, true, true);
                if (dataWithMinCountOrdinal == null) {
                    dataWithMinCountOrdinal = countData;
                } else if (countData.getCountOrdinal() < dataWithMinCountOrdinal.getCountOrdinal()){
                    dataWithMinCountOrdinal = countData;
                }
                mainScreenCounts.add(countData);
            }
        }

        List<CountItem> pinnedItems = counts == null ? null : counts.getPinnedItems();
        if (pinnedItems != null) {
            // Pinned items are listed inside the People group after the people types, all at the
            // shared People ordinal.
            for (CountItem count : pinnedItems) {
                if (!isIgnoredConnection(count.getConnectionId())) {
                    countData = DbCountElementModel.buildCount(mainScreenModel, updateTimestamp, groupElementModel, count, peopleOrdinal, true, true);
                    mainScreenCounts.add(countData);
                }
            }
        }

        // Trace with a check-in count: peopleOrdinal is 3, so the People footer gets 4, the
        // Connections group 5 and the all-connections row 6. The footer then gets 8 because of the
        // pre-increment. Without check-in, each value is one lower.
        int ordinal = peopleOrdinal + 1;
        mainScreenCounts.add(DbCountElementModel.buildGroupFooter(mainScreenModel, updateTimestamp, ordinal++, groupElementModel.getKey(), null, null));

        keyLabel = "Connections";
        groupElementModel = DbCountElementModel.buildEmptyGroupStart(mainScreenModel,
                updateTimestamp, ordinal, keyLabel, keyLabel,
                DbCountElementModel.Action.CONNECTION_ADD);
        ordinal++;
        mainScreenCounts.add(groupElementModel);

        CountItem allConnItem = counts == null ? null : counts.getSpecialTypes().get(SrConnection.Type.ALL_CONNECTIONS);
        if (allConnItem == null) {
            // A missing all-connections count gets a placeholder with count ordinal -1, which the
            // ordinal pass in syncAllConnections skips.
            countData = DbCountElementModel.buildPlaceholder(mainScreenModel, updateTimestamp, groupElementModel, SrConnection.Type.ALL_CONNECTIONS, ordinal++, -1);
        } else {
            countData = DbCountElementModel.buildCount(mainScreenModel, updateTimestamp, groupElementModel, allConnItem, ordinal++, false, false);
        }

        // The only row of the Connections group has its divider bit set.
        hideDivider(countData);
        mainScreenCounts.add(countData);

        mainScreenCounts.add(DbCountElementModel.buildGroupFooter(mainScreenModel, updateTimestamp, ++ordinal, groupElementModel.getKey(), null, null));

        return mainScreenCounts;
    }

    /**
     * True only for the exact string "1000"; a null id gives false.
     */
    private static boolean isIgnoredConnection(String connectionId) {
        return "1000".equals(connectionId);
    }

    /**
     * Builds the all-connections screen: for each section in CategoryManager.SECTION_ORDER it adds
     * a section header, one group per category that has counts, and a footer. Sections whose
     * categories all lack counts add no rows. counts must not be null, since its category map is
     * read directly.
     */
    public LinkedList<DbCountElementData> processAllScreen(Long updateTimestamp,
                                                           String screenLabel,
                                                           String backgroundImage,
                                                           CountParser counts) {
        DbCountElementData allScreenData = DbCountElementModel.buildScreen(updateTimestamp,
                screenLabel, backgroundImage, "all_connections");
        DbCountElementModel allScreenModel = DbCountElementModel.from(allScreenData);
        LinkedList<DbCountElementData> allScreenCountDataList = new LinkedList<DbCountElementData>();

        DbCountElementData categoryGroup;
        DbCountElementData countData;

        int ordinal = 1;

        for (SrCategory.Section section : CategoryManager.SECTION_ORDER) {
            DbCountElementData sectionData = null;
            SrCategory.Definition[] categories = CategoryManager.CATEGORY_ORDER.get(section);
            boolean firstCategory = true;
            String sectionLabel = CategoryManager.getSectionLabel(section);
            String sectionKey = String.valueOf(section.sectionId);
            // A section missing from CATEGORY_ORDER is logged and treated as having no categories.
            if (categories == null) {
                Log.wtf("No categories for section: %s", section);
                categories = new SrCategory.Definition[0];
            }
            for (SrCategory.Definition category : categories) {
                List<CountItem> catCounts = counts.getDynamicByCategory().get(category.id);
                if (catCounts == null || catCounts.size() == 0) {
                    continue;
                }

                // The section header is created lazily with the first non-empty category, so empty
                // sections produce no header or footer.
                if (sectionData == null) {
                    sectionData = DbCountElementModel.buildGroupStart(allScreenModel,
                            updateTimestamp, ordinal++, sectionKey,
                            sectionLabel,
                            DbCountElementModel.Action.CONNECTION_ADD_TO_SECTION);
                    allScreenCountDataList.add(sectionData);
                }

                String categoryLabel = parseCategoryLabel(category);
                categoryGroup = DbCountElementModel.buildCategoryGroup(allScreenModel,
                        updateTimestamp, ordinal++, category.id, categoryLabel);
                // Only the first category group of each section gets the divider bit.
                if (firstCategory) {
                    hideDivider(categoryGroup);
                    firstCategory = false;
                }
                allScreenCountDataList.add(categoryGroup);

                // All counts of a category share one ordinal
                for (CountItem count : catCounts) {
                    // Only items marked as profiles become rows; the other items of the category
                    // are dropped.
                    if (count.getIsProfile()) {
                        countData = DbCountElementModel.buildCount(allScreenModel, updateTimestamp,
                                categoryGroup, count, ordinal, false, false);
                        allScreenCountDataList.add(countData);
                    }
                }
                ordinal++;
            }

            // The footer is only added when a header was, keeping start and footer paired.
            if (sectionData != null) {
                allScreenCountDataList.add(DbCountElementModel.buildGroupFooter(allScreenModel,
                        updateTimestamp, ordinal++, sectionKey, null, null));
            }
        }

        return allScreenCountDataList;
    }

    /**
     * Builds the group_connections screen for one section: a People group with CTIA_MEMBERS and
     * CTIA_FRIENDS counts, then a section with the section's categories. When none of those
     * categories has counts, an empty-section row is added instead. countParser must not be null.
     */
    public List<DbCountElementData> processGroupScreen(Long updateTimestamp,
                                                       SrCategory.Section section,
                                                       String screenLabel,
                                                       String backgroundImage,
                                                       CountParser countParser) {
        DbCountElementData groupScreenData = DbCountElementModel.buildScreen(updateTimestamp,
                screenLabel, backgroundImage, "group_connections");
        DbCountElementModel groupScreenModel = DbCountElementModel.from(groupScreenData);
        List<DbCountElementData> groupCounts = new LinkedList<DbCountElementData>();

        DbCountElementData groupElementModel;
        DbCountElementData countData;

        int ordinal = 1;
        // Passing "1000" selects the alternate label from parsePeopleListLabel.
        String peopleListLabel = parsePeopleListLabel("1000");
        groupElementModel = DbCountElementModel.buildGroupStart(
                groupScreenModel, updateTimestamp, ordinal++, peopleListLabel, peopleListLabel, null);
        groupCounts.add(groupElementModel);

        DbCountElementData dataWithMinCountOrdinal = null;
        SrConnection.Type [] peopleTypes = getPeopleTypesForGroup(section, countParser.getSpecialTypes());
        for (SrConnection.Type type : peopleTypes) {
            CountItem count = countParser.getSpecialTypes().get(type);
            if (count == null) {
                Log.w("Count not found for: %s", type);
            } else {
                countData = DbCountElementModel.buildCount(groupScreenModel, updateTimestamp,
                        groupElementModel, count, ordinal, true, false);
                // The ordinal advances only when bit 0x100 of the new row's flags is clear;
                // otherwise the next type shares this ordinal.
                if ((countData.getFlags() & 0x100) == 0) {
                    ordinal++;
                }
                if (dataWithMinCountOrdinal == null) {
                    dataWithMinCountOrdinal = countData;
                } else if (countData.getCountOrdinal() < dataWithMinCountOrdinal.getCountOrdinal()){
                    dataWithMinCountOrdinal = countData;
                }
                groupCounts.add(countData);
            }
        }

        // The people row with the lowest count ordinal gets the divider bit; if no people count
        // was found, the argument is null and nothing changes.
        hideDivider(dataWithMinCountOrdinal);

        // One ordinal is skipped before the People footer.
        ordinal++;
        groupCounts.add(DbCountElementModel.buildGroupFooter(groupScreenModel, updateTimestamp,
                ordinal++, groupElementModel.getKey(), null, null));
        SrCategory.Definition[] categoryDefinitions = CategoryManager.CATEGORY_ORDER.get(section);
        boolean firstCategory = true;
        String sectionLabel = parseConnectionsListLabel("1000");
        String sectionLabelKey = String.valueOf(section.sectionId);
        DbCountElementData sectionData = null;

        if (categoryDefinitions == null) {
            Log.wtf("No categories for section: %s", section);
            categoryDefinitions = new SrCategory.Definition[0];
        }
        for (SrCategory.Definition categoryDefinition : categoryDefinitions) {
            List<CountItem> categoryCountsList = countParser.getDynamicByCategory().get(categoryDefinition.id);
            if (categoryCountsList == null || categoryCountsList.size() == 0) {
                continue;
            }
            if (sectionData == null) {
                sectionData = DbCountElementModel.buildGroupStart(groupScreenModel, updateTimestamp,
                        ordinal++, sectionLabelKey, sectionLabel,
                        DbCountElementModel.Action.CONNECTION_ADD_TO_SECTION);
                groupCounts.add(sectionData);
            }

            String categoryLabel = parseCategoryLabel(categoryDefinition);
            groupElementModel = DbCountElementModel.buildCategoryGroup(groupScreenModel,
                    updateTimestamp, ordinal++, categoryDefinition.id, categoryLabel);
            if (firstCategory) {
                hideDivider(groupElementModel);
                firstCategory = false;
            }
            groupCounts.add(groupElementModel);

            // Items without an all-connections order get -1, 0, 1 and so on in list order. For
            // example, three such items get -1, 0 and 1, while an item carrying order 5 keeps 5
            // and does not consume a value.
            int manufacturedOrder = -1;
            for (CountItem countItem : categoryCountsList) {
                Integer existingOrder = countItem.getAllConnectionsOrder();
                int order;
                if (existingOrder != null) {
                    order = existingOrder;
                } else {
                    order = manufacturedOrder++;
                }
                // The order is written back onto the CountItem itself, so the parser's item is
                // changed before buildCount reads it.
                countItem.setOrder(order);
                countData = DbCountElementModel.buildCount(groupScreenModel, updateTimestamp,
                        groupElementModel, countItem, ordinal, true, true);
                groupCounts.add(countData);
            }
            // All counts of one category share one ordinal; the next category starts after it.
            ordinal++;
        }

        if (sectionData != null) {
            groupCounts.add(DbCountElementModel.buildGroupFooter(groupScreenModel, updateTimestamp,
                    ordinal++, sectionLabelKey, null, null));
        } else {
            Log.d("Building empty section for: %s", section.toString());
            // With no non-empty category, a single empty-section row still shows the section
            // label.
            groupCounts.add(DbCountElementModel.buildEmptySection(groupScreenModel,
                    updateTimestamp, ordinal++, sectionLabelKey, sectionLabel,
                    DbCountElementModel.Action.CONNECTION_ADD_TO_SECTION));
        }

        return groupCounts;
    }

    /**
     * Returns "CTIA Connections" only for the id "1000", otherwise "Connections".
     */
    private String parseConnectionsListLabel(String groupId) {
        String result = "Connections";
        if ("1000".equals(groupId)) {
            result = "CTIA Connections";
        }
        return result;
    }

    /**
     * Returns "CTIA People" only for the id "1000", otherwise "People".
     */
    private String parsePeopleListLabel(String categoryId) {
        String result = "People";
        if ("1000".equals(categoryId)) {
            result = "CTIA People";
        }
        return result;
    }

    /**
     * Five CTIA definitions get fixed labels; every other definition keeps its own label field.
     */
    private String parseCategoryLabel(SrCategory.Definition categoryDefinition) {
        String keyLabel = categoryDefinition.label;
        switch (categoryDefinition) {
            case CTIA_INTERESTS:
                keyLabel = "Interested In";
                break;
            case CTIA_EXPERT:
                keyLabel = "Expert In";
                break;
            case CTIA_JOB_TITLE:
                keyLabel = "Job Title Classification";
                break;
            case CTIA_JOB_FUNCTION:
                keyLabel = "Job Function";
                break;
            case CTIA_JOB_ATTENDING:
                keyLabel = "Attending 2015?";
                break;
        }
        return keyLabel;
    }

    /**
     * Returns CTIA_MEMBERS then CTIA_FRIENDS whatever the arguments; processGroupScreen logs and
     * skips either one when the parser lacks it.
     */
    private SrConnection.Type[] getPeopleTypesForGroup(SrCategory.Section section,
                                                       Map<SrConnection.Type, CountItem> specialTypes) {
        return new SrConnection.Type[] {
                SrConnection.Type.CTIA_MEMBERS,
                SrConnection.Type.CTIA_FRIENDS
        };
    }

    /**
     * Sets the bit with value 2 in the element's flags and keeps the other bits; null flags count
     * as 0, and a null element is ignored.
     */
    private static void hideDivider(DbCountElementData countData) {
        if (countData != null) {
            Integer flags = countData.getFlags();
            if (flags == null) {
                flags = 0;
            }
            flags |= 2;
            countData.setFlags(flags);
        }
    }

    /**
     * Hands this class's logger to the base class.
     */
    @Override
    protected AndroidLogger log() {
        return Log;
    }

    /**
     * Returns the raw count list of a main-screen request without storing it.
     */
    public List<CountItem> requestCounts() throws SrMessageProcessingException {
        MainCountScreenRequest request = MainCountScreenRequest.withUsers(loginManager.getConfig());
        MainScreenResponse response = getMessageProcessor().processMessage(request);
        return response.getCounts();
    }

    public DbCountElementModel findCountByLabel(DaoSession daoSession, String label) {
        return DbCountElementModel.loadByElementLabel(daoSession, label);
    }

    /**
     * Reads the rows of screenKey through the content resolver, collects the connection ids of
     * reorderable rows in cursor order, and sends them as a reorder request. It then runs a full
     * syncAllConnections. If the cursor is null, nothing is sent and no sync runs.
     */
    public void updateOrder(DaoSession session, long updateTimestamp, CountElementController.ReorderMode reorderMode, String screenKey) throws SrMessageProcessingException {
        String[] args = SrQueryCountElements.argsForScreen(screenKey);
        Cursor c = context.getContentResolver().query(SrResource.COUNT.getUri(), null, null, args, null);
        if (c == null) {
            Log.wtf("Failed to load counts");
        } else {
            boolean more = c.moveToFirst();
            // One data object and one model are reused for every row; reset refreshes the model
            // after readEntity overwrites the data.
            DbCountElementData data = new DbCountElementData();
            DbCountElementModel model = DbCountElementModel.from(data);
            DbCountElementDao dao = session.getDbCountElementDao();
            List<String> connectionIds = new ArrayList<String>();

            while (more) {
                dao.readEntity(c, data, 0);
                model.reset();
                if (model.canReorder()) {
                    Log.v("Can reorder: %s", model.getLabel());
                    connectionIds.add(model.getConnectionId());
                } else {
                    Log.v("Can't reorder: %s", model.getLabel());
                }
                more = c.moveToNext();
            }
            // The cursor is closed before the network calls.
            c.close();

            Log.v("Got reorder list:");
            for (String connectionId : connectionIds) {

            }
            ConnectionsRequest.Reorder reorderRequest = new ConnectionsRequest.Reorder(loginManager.getConfig(), connectionIds);
            if (CountElementController.ReorderMode.ALL_CONNECTIONS == reorderMode) {
                // In ALL_CONNECTIONS mode the request carries type=all; other modes send no type
                // parameter.
                reorderRequest.setQueryParam("type", "all");
            }
            getMessageProcessor().processMessage(reorderRequest);
            // The full sync replaces the whole count table, so any rows of other screens are
            // rebuilt or dropped.
            syncAllConnections();
        }
    }

    /**
     * Holds every response item in arrival order as a list and also sorts each into one of three
     * lookups. NAME, SEARCH, QUERY and DYNAMIC items go to dynamicByCategory by category id, and
     * to pinnedItems when pinned. All other types go to specialTypes.
     */
    public static class CountParser extends ArrayList<CountItem> {
        public Map<SrConnection.Type, CountItem> specialTypes;
        public SparseArray<List<CountItem>> dynamicByCategory;
        public List<CountItem> pinnedItems;

        public CountParser(List<CountItem> counts) {
            specialTypes = new HashMap<SrConnection.Type, CountItem>();
            dynamicByCategory = new SparseArray<List<CountItem>>();
            pinnedItems = new ArrayList<CountItem>();
            // A null or empty input yields an empty parser with empty lookups.
            if (counts == null || counts.size() == 0) {
                counts = new ArrayList<CountItem>();
            }
            for (CountItem count : counts) {
                add(count);
                switch (count.getType()) {
                    case NAME:
                    case SEARCH:
                    case QUERY:
                    case DYNAMIC:
                        Integer categoryId = count.getCategoryId();
                        // An item without a category id is logged and left out of
                        // dynamicByCategory but is still in the list.
                        if (categoryId == null) {
                            Log.e("No Category for [%s] [%s] [%s]", count.getType(), count.getLabel(), count.getConnectionId());
                        } else {
                            List<CountItem> dynamicList = dynamicByCategory.get(categoryId);
                            if (dynamicList == null) {
                                dynamicList = new ArrayList<CountItem>();
                                dynamicByCategory.put(categoryId, dynamicList);
                            }
                            dynamicList.add(count);
                        }
                        // The pinned check runs even when the category id was missing, so such an
                        // item can still be pinned.
                        if (count.getIsPinned() != null && count.getIsPinned()) {
                            pinnedItems.add(count);
                        }
                        break;
                    default:
                        // Keyed by type: a later item of the same type replaces an earlier one.
                        specialTypes.put(count.getType(), count);
                }
            }
        }

        public Map<SrConnection.Type, CountItem> getSpecialTypes() {
            return specialTypes;
        }

        public SparseArray<List<CountItem>> getDynamicByCategory() {
            return dynamicByCategory;
        }

        public List<CountItem> getPinnedItems() {
            return pinnedItems;
        }
    }
}
