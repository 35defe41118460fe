/*
 * Copies a bundled SQLite city and time-zone database from the app assets into the app's databases
 * directory, then answers queries on it: counts, paged lists with optional substring search, and
 * lookup by geonameid. The one shared instance comes from getInstance and copies the file once,
 * when it is built. Callers then call openDatabase and pass the handle to each query method; these
 * methods close their own cursors but never the database. Display names depend on the language
 * code: zh-CN uses zh_name, zh-TW uses zht_name, and other languages use the matching city_name
 * row, with asciiname as the fallback.
 */
package com.rd.tengfei.utils

import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.rd.rdutils.AppProvider
import com.rd.rdutils.LogUtils
import com.rd.rdutils.lang.LanguageUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.JvmStatic

class WorldClockDbManager {

    /**
     * Ends in a slash, so a full path is just this plus dbName.
     */
    @JvmField
    val dbDirectory: String
    /**
     * Serves as both the asset name and the file name on disk.
     */
    @JvmField
    val dbName = "time_zone.db"

    init {
        val context = AppProvider.getContext()
        dbDirectory = context.dataDir.path + "/databases/"
        // Running the copy in the constructor means the file is in place before any caller can
        // reach openDatabase through getInstance.
        copyDatabaseFromAssets()
    }

    /**
     * Returns at once if the file already exists, so an existing copy is never replaced and
     * changes made through the read-write handle are kept. On IOException the partly written file
     * is deleted, so a later call tries again instead of finding a cut-off file.
     */
    fun copyDatabaseFromAssets() {
        val outFile = File("$dbDirectory$dbName")
        if (outFile.exists()) {
            return
        }

        val dbDir = File(dbDirectory)
        if (!dbDir.exists()) {
            dbDir.mkdirs()
        }

        try {
            val assetManager = AppProvider.getContext().assets
            val inputStream: InputStream = assetManager.open(dbName)
            inputStream.use {
            val outputStream = FileOutputStream(outFile)
            outputStream.use {
            val buffer = ByteArray(1024)
            var length: Int

            // read returns -1 at end of stream. also stores the count before the comparison, and
            // the data is copied in chunks of up to 1024 bytes.
            while (inputStream.read(buffer).also { length = it } > 0) {
                outputStream.write(buffer, 0, length)
            }

            outputStream.flush()
            outputStream.close()
            inputStream.close()
            }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Deleting here keeps exists() false after a failed copy.
            outFile.delete()
        }
    }

    /**
     * Opens without the create flag, so it throws SQLiteException if the copy never produced the
     * file. The caller owns the returned database and closes it.
     */
    fun openDatabase(): SQLiteDatabase {
        val file = File(dbDirectory + dbName)
        return SQLiteDatabase.openDatabase(file.absolutePath, null, SQLiteDatabase.OPEN_READWRITE)
    }

    /**
     * A null key adds no WHERE clause, so every row of city_time is counted.
     */
    fun countAllCities(db: SQLiteDatabase): Int = countCities(db, null)

    /**
     * A null or blank key counts all rows. Otherwise the key is trimmed and wrapped in % for a
     * substring match, and the same pattern is bound three times, once per name column. For
     * example, " Tok " becomes "%Tok%".
     */
    fun countCities(db: SQLiteDatabase, searchKey: String? = null): Int {
        val selectionBuilder = StringBuilder()
        val selectionArgs = mutableListOf<String>()

        if (!searchKey.isNullOrBlank()) {
            val searchPattern = "%${searchKey.trim()}%"
            selectionBuilder.append("(asciiname LIKE ? OR zh_name LIKE ? OR zht_name LIKE ?)")
            repeat(3) { selectionArgs.add(searchPattern) }
        }

        // With no key this leaves the bare statement "SELECT COUNT(*) FROM city_time".
        val whereClause = selectionBuilder.takeIf { it.isNotEmpty() }?.let { " WHERE $it" } ?: ""
        val sql = "SELECT COUNT(*) FROM city_time$whereClause"
        // Passes null when there are no placeholders to bind.
        val cursor = db.rawQuery(sql, if (selectionArgs.isEmpty()) null else selectionArgs.toTypedArray())
        return cursor.use {
            // COUNT(*) yields one row, so the 0 fallback applies only if the cursor is empty.
            if (it.moveToFirst()) it.getInt(0) else 0
        }
    }

    fun listCities(db: SQLiteDatabase, page: Int, pageSize: Int): List<WorldClockBean> = listCitiesLocalized(db, page, pageSize)

    /**
     * 分页查询城市，支持多语言，并基于 geonameid 左连接 city_name（按语言过滤）。
     * 仅取所需字段；city_time 与 city_name 不重复取字段。
     */
    fun listCitiesLocalized(db: SQLiteDatabase, page: Int, pageSize: Int, searchKey: String? = null): List<WorldClockBean> {
        // Pages start at 1. For example, page 3 with pageSize 10 gives offset 20, which is rows 21
        // to 30. A page below 1 becomes 1, and a pageSize below 1 becomes 20.
        val safePage = if (page >= 1) page else 1
        val safePageSize = if (pageSize >= 1) pageSize else 20
        val offset = (safePage - 1) * safePageSize

        val lang = LanguageUtils.getLanguageCode()
        // Only the exact codes zh-CN and zh-TW select the built-in Chinese columns; every other
        // code reads from city_name.
        val langFilterFlag = when (lang) {
            "zh-CN" -> 1
            "zh-TW" -> 2
            else -> 0
        }


        val searchArgs = mutableListOf<String>()
        val condition = if (!searchKey.isNullOrBlank()) {
            // As in countCities, the key is trimmed, so surrounding spaces do not become part of the
            // pattern.
            repeat(3) { searchArgs.add("%${searchKey.trim()}%") }
            "WHERE (ct.asciiname LIKE ? OR ct.zh_name LIKE ? OR ct.zht_name LIKE ?)"
        }
        else{""}
        // The language test sits in the ON clause, not in WHERE, so a city with no city_name row
        // for lang still appears, with cn_city_name null. The search condition comes after the
        // join and filters the joined rows.
        val format = """
            SELECT
                ct.geonameid AS geonameid,
                ct.asciiname AS asciiname,
                ct.latitude AS latitude,
                ct.longitude AS longitude,
                ct.timezone AS timezone,
                ct.zh_name AS zh_name,
                ct.zht_name AS zht_name,
                cn.city_name AS cn_city_name 
            FROM
                city_time ct
                LEFT JOIN city_name cn ON ct.geonameid = cn.geonameid 
                AND cn.lang = '%s'
                %s
            ORDER BY
                ct.asciiname ASC
                LIMIT %s OFFSET %s;""".trimIndent()
            .format(lang, condition, safePageSize.toString(), offset.toString())


        LogUtils.logDebug("format = $format")

        // With no key, the array is empty, matching the zero placeholders in the SQL.
        val cursor = db.rawQuery(format, searchArgs.toTypedArray()
        )

        val list = mutableListOf<WorldClockBean>()
        cursor.use {
            while (it.moveToNext()) {
                val geonameId = it.getString(it.getColumnIndexOrThrow("geonameid"))
                val ascii = it.getString(it.getColumnIndexOrThrow("asciiname")) ?: ""
                val latitude = it.getString(it.getColumnIndexOrThrow("latitude")) ?: ""
                val longitude = it.getString(it.getColumnIndexOrThrow("longitude")) ?: ""
                val timezone = it.getString(it.getColumnIndexOrThrow("timezone")) ?: ""
                val zh = it.getString(it.getColumnIndexOrThrow("zh_name")) ?: ""
                val zht = it.getString(it.getColumnIndexOrThrow("zht_name")) ?: ""
                val cnCity = it.getString(it.getColumnIndexOrThrow("cn_city_name")) ?: ""

                // 按语言优先级选择显示名称：指定语言表优先 -> ascii 兜底
                val display = when (langFilterFlag) {
                    // For example, under zh-CN a row with a blank zh_name shows its asciiname.
                    1 /* zh-CN */ -> zh.ifBlank { ascii }
                    2 /* zh-TW */ -> zht.ifBlank { ascii }
                    else -> cnCity.ifBlank { ascii }
                }

                list.add(
                    WorldClockBean(
                        geonameId = geonameId,
                        asciiname = ascii,
                        latitude = latitude,
                        longitude = longitude,
                        timezone = timezone,
                        zhName = zh,
                        zhtName = zht,
                        cityName = display
                    )
                )
            }
        }

        return list
    }

    /**
     * A null or empty id returns null without a query. The first matching city_time row is read
     * with cityName left empty, and the name is filled in afterwards. Languages other than zh-CN
     * and zh-TW cost a second query on city_name.
     */
    fun findCityById(db: SQLiteDatabase, geonameId: String?): WorldClockBean? {
        if (geonameId.isNullOrEmpty()) return null
        val selectionBuilder = StringBuilder()
        val args = mutableListOf<String>()
        selectionBuilder.append("geonameid = ?")
        args.add(geonameId)
        // Null columns selects every column; the selection is always set here.
        val cityBean = db.query(
            "city_time", null,
            if (selectionBuilder.isNotEmpty()) selectionBuilder.toString() else null,
            if (args.isEmpty()) null else args.toTypedArray(),
            null, null, null, null
        ).use { cursor ->
            if (cursor.moveToNext()) {
                WorldClockBean(
                    geonameId = cursor.getString(cursor.getColumnIndexOrThrow("geonameid")) ?: "",
                    asciiname = cursor.getString(cursor.getColumnIndexOrThrow("asciiname")) ?: "",
                    latitude = cursor.getString(cursor.getColumnIndexOrThrow("latitude")) ?: "",
                    longitude = cursor.getString(cursor.getColumnIndexOrThrow("longitude")) ?: "",
                    timezone = cursor.getString(cursor.getColumnIndexOrThrow("timezone")) ?: "",
                    zhName = cursor.getString(cursor.getColumnIndexOrThrow("zh_name")) ?: "",
                    zhtName = cursor.getString(cursor.getColumnIndexOrThrow("zht_name")) ?: "",
                    cityName = "",
                )
            } else {
                null
            }
        }
        LogUtils.logDebug("cursor 1 $cityBean")
        if (cityBean == null) return null


        cityBean.apply {
                val localizedName = run {
                    // Needs a non-null language code, since !! throws NullPointerException
                    // otherwise.
                    val lang = LanguageUtils.getLanguageCode()!!
                    val langFlag = when (lang) {
                        "zh-CN" -> 1
                        "zh-TW" -> 2
                        else -> 0
                    }

                    when (langFlag) {
                        // Unlike listCitiesLocalized, the zh-CN and zh-TW branches return the
                        // stored name even when it is empty, with no asciiname fallback.
                        1 /* zh-CN */ -> zhName
                        2 /* zh-TW */ -> zhtName
                        else -> {
                            // The builders are cleared first so the first query's geonameid clause
                            // is not repeated.
                            selectionBuilder.clear()
                            args.clear()
                            selectionBuilder.append("geonameid = ?")
                            args.add(geonameId)
                            selectionBuilder.append(" AND lang = ?")
                            args.add(lang)
                            var cn_city_name = ""
                            db.query(
                                "city_name", null,
                                if (selectionBuilder.isNotEmpty()) selectionBuilder.toString() else null,
                                if (args.isEmpty()) null else args.toTypedArray(),
                                null, null, null, null
                            ).use { cursor ->
                                while (cursor.moveToNext()) {
                                    // If several rows match, the name from the last one wins.
                                    cn_city_name =
                                        cursor.getString(cursor.getColumnIndexOrThrow("city_name"))
                                    LogUtils.logDebug("cn_city_name $cn_city_name")

                                }
                            }
                            // TextUtils.isEmpty counts both null and "" as empty, so asciiname
                            // stands in.
                            if (TextUtils.isEmpty(cn_city_name)) asciiname else cn_city_name
                        }
                    }
                }
                // apply changes the same bean that is returned below.
                cityName = localizedName
                LogUtils.logDebug("cursor 2 $cityBean")
            }


        return cityBean
    }
    /**
     * 分页查询城市（原始字段）。
     */
    fun listCitiesRaw(db: SQLiteDatabase, page: Int, pageSize: Int): List<WorldClockBean> {
        // Passes no search key, so every city is paged.
        return queryCitiesPage(db, page, pageSize, null)
    }

    /**
     * Uses the same paging rules as listCitiesLocalized but does no language handling: cityName is
     * always the raw zh_name, which may be empty.
     */
    fun queryCitiesPage(db: SQLiteDatabase, page: Int, pageSize: Int, searchKey: String?): List<WorldClockBean> {
        val safePage = if (page >= 1) page else 1
        val safePageSize = if (pageSize >= 1) pageSize else 20
        val offset = (safePage - 1) * safePageSize

        val selectionBuilder = StringBuilder()
        val selectionArgs = mutableListOf<String>()

        if (!searchKey.isNullOrBlank()) {
            val searchPattern = "%${searchKey.trim()}%"
            selectionBuilder.append("asciiname LIKE ? OR zh_name LIKE ? OR zht_name LIKE ?")
            repeat(3) { selectionArgs.add(searchPattern) }
        }

        val cursor = db.query(
            "city_time", null,
            if (selectionBuilder.isNotEmpty()) selectionBuilder.toString() else null,
            if (selectionArgs.isEmpty()) null else selectionArgs.toTypedArray(),
            null, null,
            "asciiname ASC",
            "$safePageSize OFFSET $offset"
        )

        val list = mutableListOf<WorldClockBean>()
        cursor.use {
            while (it.moveToNext()) {
                val geonameId = it.getString(it.getColumnIndexOrThrow("geonameid"))
                val ascii = it.getString(it.getColumnIndexOrThrow("asciiname")) ?: ""
                val latitude = it.getString(it.getColumnIndexOrThrow("latitude")) ?: ""
                val longitude = it.getString(it.getColumnIndexOrThrow("longitude")) ?: ""
                val timezone = it.getString(it.getColumnIndexOrThrow("timezone")) ?: ""
                val zh = it.getString(it.getColumnIndexOrThrow("zh_name")) ?: ""
                val zht = it.getString(it.getColumnIndexOrThrow("zht_name")) ?: ""

                list.add(
                    WorldClockBean(
                        geonameId = geonameId,
                        asciiname = ascii,
                        latitude = latitude,
                        longitude = longitude,
                        timezone = timezone,
                        zhName = zh,
                        zhtName = zht,
                        cityName = zh
                    )
                )
            }
        }
        return list
    }

    companion object {
        private const val TAG = "WorldClockDbManager"

        /**
         * lazy is synchronized by default, so concurrent first calls build one instance and run
         * the asset copy once per process.
         */
        private val lazyInstance = lazy { create() }

        fun getTag(): String {
            return "$TAG"
        }

        /**
         * JvmStatic lets Java code call WorldClockDbManager.getInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun getInstance(): WorldClockDbManager {
            return lazyInstance.value
        }

        private fun create() : WorldClockDbManager{
            return WorldClockDbManager()
        }

    }
}
