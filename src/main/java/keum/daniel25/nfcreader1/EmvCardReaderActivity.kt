/*
 * Reads contactless payment cards and other NFC tags while this screen is in front, and shows what
 * it found. onResume turns on foreground dispatch through a single-top PendingIntent that points
 * back to this activity, so each tapped tag arrives in onNewIntent, and onPause turns the dispatch
 * off again. onNewIntent hands the tag to EmvCardReader for the card fields and decodes the first
 * NDEF text record if the intent carries one. It then calls getTechDetails once per reported
 * technology and stores the lines in the shared tagDetails map, which feeds the expandable list.
 * reset empties that map and returns the views to the waiting state, while banner and interstitial
 * ads are set up in onCreate and follow the activity lifecycle.
 */
package keum.daniel25.nfcreader1

import common.AboutClick
import common.AlertCancel
import common.AlertClick
import common.AlertDismiss
import common.ButtonClick
import common.CopyButtonClick
import common.CopyChildClick
import common.CopyClick
import common.CopyLongClick
import common.InterstitialClosed
import common.MenuAdapter
import common.MenuEntry
import common.NfcHelper
import common.PromotionClick
import common.TagItemClick
import common.TagListAdapter
import common.ToggleAnimationListener
import common.TransitionHelper

import databinding.ActivityEmvBinding

import helpers.BackPressedCallback

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ClipboardManager
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NfcA
import android.nfc.tech.NfcF
import android.nfc.tech.NfcV
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import emv.EmvCardReader

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.text.DateFormat
import java.util.Date

/**
 * Every view field is lateinit and filled in onCreate, so the lifecycle and click methods below
 * rely on onCreate having run first. That includes adView and emvCardReader, which are declared
 * near the end of the class.
 */
class EmvCardReaderActivity : AppCompatActivity() {

    /**
     * The generated binding is inflated in onCreate and gives typed access to the layout's views.
     */
    lateinit var binding: ActivityEmvBinding
    var isReading = false
    lateinit var nfcAdapter: NfcAdapter
    /**
     * Built once, in the first onResume that finds NFC enabled, and reused after that; null means
     * foreground dispatch has not been set up yet.
     */
    var pendingIntent: PendingIntent? = null
    lateinit var instructionView : TextView

    lateinit var currentTagView : TextView
    /**
     * Shows one group per tagDetails key, with that key's lines as its children.
     */
    lateinit var expandableListView: ExpandableListView

    /**
     * Assigned in onCreate and otherwise only held here.
     */
    var drawerLayout: DrawerLayout?= null
    companion object {
        /**
         * Maps a group title to the lines shown under it. LinkedHashMap keeps insertion order, so
         * the groups appear in the order onNewIntent adds them. Because it lives in the companion
         * object, one map is shared by every instance and outlives any single activity object.
         */
        var tagDetails : LinkedHashMap<String, ArrayList<String>>?= LinkedHashMap()
        /**
         * Hex form of the last scanned tag's id; onNewIntent only builds the list when this is
         * non-null.
         */
        var tagId : String?= null
        /**
         * Uses the default locale's date-time style for the scan-time line.
         */
        val dateFormat: DateFormat = DateFormat.getDateTimeInstance()

        // This Function collects, formats and returns tag details.
        fun getTechDetails(tag: Tag?, tech: String): ArrayList<String> {
            // Each branch matches the short tech name, with the package prefix already stripped by
            // the caller, fills details and returns early. Only names that no branch handles fall
            // through to the check at the end, where the sentinel "last line" yields the closing
            // lines and any other name yields "Unknown". The tag is passed straight to the
            // matching technology's get call.
            val details = ArrayList<String>()
            when (tech) {
                "NfcA" -> {
                    details.add("\u25C9 ISO 14443-3A")
                    details.add("\u25C9 ATQA: ${NfcHelper.toHexSpaced(NfcA.get(tag).atqa)}")
                    details.add("\u25C9 SAK: ${NfcA.get(tag).sak.toInt()}")
                    details.add("\u25C9 Max Transceive Length: ${NfcA.get(tag).maxTransceiveLength}")
                    return details
                }

                "NfcF" -> {
                    details.add("\u25C9 JIS 6319-4")
                    details.add("\u25C9 Manufacturer: ${NfcHelper.bytesToHex(NfcF.get(tag).manufacturer)}")
                    details.add("\u25C9 System Code: ${NfcHelper.bytesToHex(NfcF.get(tag).systemCode)}")
                    details.add("\u25C9 Max Transceive Length: ${NfcF.get(tag).maxTransceiveLength}")
                    return details
                }

                "NfcV" -> {
                    // Parsing system information response after tag is read
                    val parseSystemInfo = { tag: Tag?, vicc: NfcV ->
                        NfcHelper.readSystemInfo(tag)
                    }
                    // Parsing nfc nxp icode slix eas alarm feature results
                    val parseEasAlarm = { tag: Tag?, vicc: NfcV ->
                        val blocks = NfcHelper.readEasAlarm(tag)
                        if (blocks != null) {
                            // The ON line is added only when the hex text contains that marker. A
                            // non-null read without the marker adds no alarm line at all, while a
                            // null read reports OFF.
                            val hex = NfcHelper.bytesToHex(blocks)
                            if (hex != null && hex.contains("0x2FB3")) {
                                details.add("\u25C9 EAS ALARM: ON \u2705")
                            }
                        } else {
                            details.add("\u25C9 EAS ALARM: OFF \u274E")
                        }
                    }
                    // If tag is null, the !! below throws a NullPointerException before any NfcV
                    // work starts.
                    details.add("\u25C9 " + "ISO 15693")
                    // Determining Manufacturer of tag, objectType and serial number of tag
                    val uid = tag?.id
                    // An id shorter than seven bytes ends the branch here with only the standard
                    // line, because the lookups below read indexes 6 and 5.
                    if (uid!!.size < 7) return details
                    val ic = "IC Manufacture"
                    // Byte.toInt is signed, so any byte from 0x80 up turns negative and falls to
                    // the unknown label. For example, uid[6] = 0x04 gives 4 and picks the fourth
                    // case.
                    when (uid[6].toInt()) {
                        1 -> details.add("\u25C9 $ic: Motorola")
                        2 -> details.add("\u25C9 $ic: ST Microelectronics")
                        3 -> details.add("\u25C9 $ic: Hitachi")
                        4 -> details.add("\u25C9 $ic: NXP Semiconductors")
                        5 -> details.add("\u25C9 $ic: Infineon Technologies")
                        6 -> details.add("\u25C9 $ic: Cylinc")
                        7 -> details.add("\u25C9 $ic: Texas Instruments Tag-it")
                        8 -> details.add("\u25C9 $ic: Fujitsu Limited")
                        10 -> details.add("\u25C9 $ic: NEC")
                        else -> details.add("\u25C9 Unknown company")
                    }
                    // Base on uid determining if tag is nxp icode slix series
                    if (uid[6].toInt() == 4 && uid[5].toInt() == 1)
                        // Added only when byte 6 is 4 and byte 5 is 1; the same test gates the EAS
                        // read further down.
                        details.add("\u25C9 Tag Type: ICODE SLIX series")

                    // Get the NfcV technology of the tag
                    val v = NfcV.get(tag)
                    // Get map general details of the tag base on common specification
                    details.add("\u25C9 Response Flags: ${v.responseFlags.toInt()}")
                    details.add("\u25C9 Max Transceiver Length: ${v.maxTransceiveLength}")
                    // Trying to obtain system information, many nfcV tag doesn't support this function
                    try {
                        // Three separate connect and close rounds follow, each in its own try, so
                        // a failure while reading system info does not stop the EAS check or the
                        // memory dump. Each finally closes the connection before the next connect.
                        v.connect()
                        val systemInfo = parseSystemInfo(tag, v)
                        if (systemInfo != null)
                            details.add("\u25C9 Number of Blocks: ${systemInfo.blockCount}")
                        if (systemInfo != null)
                        details.add("\u25C9 Block Size: ${systemInfo.blockSize}")
                        // One byte buffer is reused for DSFID, AFI and IC reference. When
                        // systemInfo is null it is never written, so all three lines print the
                        // same untouched byte.
                        val byte = ByteArray(1)
                        if (systemInfo != null) {
                            byte[0] = systemInfo.dsfid
                        }
                        details.add("\u25C9 DSFID: ${NfcHelper.bytesToHex(byte)}")
                        if (systemInfo != null) {
                            byte[0] = systemInfo.afi
                        }
                        details.add("\u25C9 AFI: ${NfcHelper.bytesToHex(byte)}")
                        if (systemInfo != null) {
                            byte[0] = systemInfo.icReference
                        }
                        details.add("\u25C9 IC Reference: ${NfcHelper.bytesToHex(byte)}")
                    } catch (e: Exception) {
                        // A null exception message is printed as the text "null" by the string
                        // template.
                        details.add("ISO 15693 unreadable: ${e.message}")
                    } finally {
                        // Close connection
                        v.close()
                    }
                    // determine if tag has eas alarm feature if tag is nxp icode slix series
                    if (uid[6].toInt() == 4 && uid[5].toInt() == 1)
                        // The EAS read gets its own connection, opened only for tags that pass the
                        // series test.
                        try {
                            v.connect()
                            parseEasAlarm(tag, v)
                        } catch (e: Exception) {
                            details.add("NXP SLIX series unreadable: ${e.message}")
                        } finally {
                            v.close()
                        }
                    // Read tag memory to get all tag data
                    try {
                        v.connect()
                        details.add("\u25C9 Memory Block Data (Hex):")
                        // System info is read again on this new connection, since its block count
                        // tells readBlock how far to read.
                        val systemInfo = parseSystemInfo(tag, v)
                        if (systemInfo != null) {
                            // readBlock receives the tag and the block count, and the bytes come
                            // back as one hex string on a single line. When system info is null,
                            // only the header line above is added.
                            details.add(NfcHelper.bytesToHex(NfcHelper.readBlock(tag, systemInfo.blockCount)))
                        }
                    } catch (e: Exception) {
                        details.add("ISO 15693 unreadable: ${e.message}")
                    } finally {
                        // Close connection
                        v.close()
                    }
                    return details
                }
                "IsoDep" -> {
                    // Every property here is read through a new IsoDep.get call without
                    // connecting. Android reports historical bytes only for NfcA-based cards and
                    // the higher-layer response only for NfcB-based ones, so one of the two is
                    // null for any given card.
                    details.add("\u25C9 ISO 14443-4")
                    details.add(
                        "\u25C9 HistoricalBytes: ${
                            NfcHelper.toHexSpaced(IsoDep.get(tag).historicalBytes)
                        }"
                    )
                    details.add(
                        "\u25C9 HiLayerResponse: ${
                            NfcHelper.toHexSpaced(IsoDep.get(tag).hiLayerResponse)
                        }"
                    )
                    details.add("\u25C9 Timeout: ${IsoDep.get(tag).timeout}")
                    details.add("\u25C9 ExtendedLengthApduSupported: ${IsoDep.get(tag).isExtendedLengthApduSupported}")
                    details.add("\u25C9 Max Transceiver Length: ${IsoDep.get(tag).maxTransceiveLength}")
                    return details
                }

                "NdefFormatable" -> {
                    // Such a tag holds no NDEF data yet, so no connection is attempted.
                    details.add("nothing to read")
                    return details
                }

                "Ndef" -> {
                    // Classifying the type of NDEF tag from string
                    val classifyNdef = { type: String ->
                        val typeMap = HashMap<String, String>()
                        typeMap["org.nfcforum.ndef.type1"] = "typically Innovision Topaz"
                        typeMap["org.nfcforum.ndef.type2"] = "typically NXP MIFARE Ultralight"
                        typeMap["org.nfcforum.ndef.type3"] = "typically Sony Felica"
                        typeMap["org.nfcforum.ndef.type4"] = "typically NXP MIFARE Desfire"
                        var ndefType: String = type
                        if (typeMap[type] != null)
                            ndefType = "$type (${typeMap[type]})"
                        ndefType
                    }

                    // Get tag detail
                    val ndef = Ndef.get(tag)
                    try {
                        // The connection is closed once the records are parsed, or the read fails.
                        ndef.connect()
                        // An empty tag gives a null message, which fails this non-null declaration
                        // and ends up in the catch below as an error line.
                        val message: NdefMessage = ndef.ndefMessage
                        // Getting details of each record of the sent ndef message
                        val ndefRecords = message.records
                        for (record: NdefRecord in ndefRecords) {
                            // Records without an id are labelled "null"; otherwise the hex id tags
                            // each of the record's three lines.
                            val id = if (record.id.isEmpty()) "null" else NfcHelper.bytesToHex(record.id)
                            details.add("\u25C9 record[$id].tnf: ${record.tnf.toInt()}")
                            details.add("\u25C9 record[$id].type: ${NfcHelper.toHexSpaced(record.type)}")
                            details.add("\u25C9 record[$id].payload: ${NfcHelper.toHexSpaced(record.payload)}")
                        }
                        // byteArrayLength is the size of the whole encoded message, record headers
                        // included.
                        details.add("\u25C9 messageSize: ${message.byteArrayLength}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        details.add("error reading message: $e")
                    } finally {
                        ndef.close()
                    }

                    // classifyNdef adds a hint in parentheses for the four NFC Forum type strings
                    // and returns any other type unchanged. For example, org.nfcforum.ndef.type2
                    // comes back as itself followed by its hint.
                    details.add("\u25C9 type: ${classifyNdef(ndef.type)}")
                    details.add("\u25C9 canMakeReadOnly: ${ndef.canMakeReadOnly()}")
                    details.add("\u25C9 isWritable: ${ndef.isWritable}")
                    details.add("\u25C9 maxSize: ${ndef.maxSize}")
                    return details
                }

                "MifareClassic" -> {
                    // Get the MifareClassic technology of the tag
                    val classic = MifareClassic.get(tag)
                    // Type, size and counts are read from the tag object before connecting, and a
                    // failure here only adds an error line before the block read is still
                    // attempted.
                    try {
                        // Get map of tag details
                        details.add("\u25C9 Type: ${when (classic.type) {
                                MifareClassic.TYPE_CLASSIC -> "Classic"
                                MifareClassic.TYPE_PLUS -> "Plus"
                                MifareClassic.TYPE_PRO -> "Pro"
                                else -> "Unknown"
                            }
                        }")
                        // For a 1K card this prints 1024 bytes, 16 sectors and 64 blocks of 16
                        // bytes each.
                        details.add("\u25C9 Memory Size: ${classic.size} bytes")
                        details.add("\u25C9 Memory Sectors: ${classic.sectorCount}")
                        details.add("\u25C9 Memory Blocks: ${classic.blockCount}")
                    } catch (e: Exception) {
                        details.add("Mifare classic unreadable: ${e.message}")
                    }

                    // Trying to read blocks of nfc
                    try {
                        classic.connect()
                        details.add("\u25C9 Memory Block Data (Hex):")

                        // Get tag blocks
                        val readableString = StringBuilder()

                        // Reading each block of mifare card text block
                        for (i in 0 until classic.blockCount) {
                            // All blocks are joined into one string with no separator. If any
                            // single block fails to read, the whole dump is replaced by the error
                            // line. A sector's blocks can be read once it is opened with the
                            // default key A.
                            if (i == classic.sectorToBlock(classic.blockToSector(i)))
                                // sectorToBlock(blockToSector(i)) equals i only for the first
                                // block of a sector, so each sector is authenticated once. With
                                // 4-block sectors, block 4 maps to sector 1, whose first block is
                                // 4, so it authenticates; block 5 also maps to sector 1, but 4 is
                                // not 5, so it skips.
                                classic.authenticateSectorWithKeyA(classic.blockToSector(i), MifareClassic.KEY_DEFAULT)
                            // Each 16-byte block adds 32 hex characters, or whatever bytesToHex
                            // renders for it, to the single dump line.
                            readableString.append(NfcHelper.bytesToHex(classic.readBlock(i)))
                        }
                        details.add(readableString.toString())
                    } catch (e: Exception) {
                        details.add("Mifare classic unreadable: ${e.message}")
                    } finally {
                        // Close connection
                        classic.close()
                    }
                    return details
                }
                "MifareUltralight" -> {
                    // Get map of tag details
                    details.add("\u25C9 Type: ${MifareUltralight.get(tag).type}")
                    details.add("\u25C9 Timeout: ${MifareUltralight.get(tag).timeout}")
                    details.add("\u25C9 Max Transceiver Length: ${MifareUltralight.get(tag).maxTransceiveLength}")
                    return details
                }
            }

            // The "last line" sentinel, which onNewIntent appends to the tech list, produces
            // twelve identical closing lines. Any other name no branch matched, such as NfcB or
            // NfcBarcode, gives a single Unknown line.
            if(tech == "last line") {
                details.add("reading done ...")
                details.add("reading done ...")
                details.add("reading done ...")
                details.add("reading done ...")
                details.add("reading done ...")
                details.add("reading done ...")
                details.add("reading done ...")
                details.add("reading done ...")
                details.add("reading done ...")
                details.add("reading done ...")
                details.add("reading done ...")
                details.add("reading done ...")
            }else {
                details.add("Unknown")
            }

            return details
        }
    }

    /**
     * The binding must be inflated and set as the content view before any view lookups. adView is
     * created here because onPause, onResume and onDestroy all use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmvBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        // 후면 광고
        // Get Application level values
        adView = AdView(this)
        binding.rootLayout.addView(adView)
        // GlobalVal supplies the ad settings. adSize and adRequest are asserted non-null with !!,
        // so onCreate throws if the application has not set them.
        adView.setAdUnitId((getApplication() as GlobalVal).bannerAdUnitId)
        adView.setAdSize((getApplication() as GlobalVal).adSize!!)
        adView.loadAd((getApplication() as GlobalVal).adRequest!!)

        instructionView = findViewById(R.id.instruction_textview)
        currentTagView = findViewById(R.id.current_tag_textview)
        currentTagView.setText(R.string.approach_emv_card)
        expandableListView = findViewById(R.id.expandableListView)


        // 텍스트를 좌우로 스크롤이 가능하도록 엮어준다
        binding.logView.movementMethod = ScrollingMovementMethod()

        // Get NFC_reader adapter of activity
        try {
            // On a device without NFC, getDefaultAdapter returns null, and assigning that null to
            // the non-null property throws, which leads to the catch below.
            nfcAdapter = NfcAdapter.getDefaultAdapter(this)
            emvCardReader = EmvCardReader(5)
        } catch (e: Exception) {
            Toast.makeText(
                this.applicationContext,
                "Unable to connect NFC reader",
                Toast.LENGTH_LONG
            ).show()
            // finish does not return from onCreate, so the listener setup below still runs before
            // the activity is torn down.
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
        // MainActivity로 back이동시 back 버튼 처리
        onBackPressedDispatcher.addCallback(this, backCallback)

        // 클립보드 카피 버튼
        val copyButton = findViewById<ImageButton>(R.id.copyButton)
        copyButton.setOnClickListener(
            CopyButtonClick(
                this@EmvCardReaderActivity,
                copyButton,
                2
            )
        )

        // Create the clipboard manager instance
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

        // Copy tag details to clipboard when tag layout is clicked
        currentTagView.setOnClickListener(
            CopyClick(
                0,
                clipboardManager,
                this
            )
        )

        // Setting expandable list view on click listener callback
        expandableListView.setOnChildClickListener(
            CopyChildClick(
                0,
                clipboardManager,
                this
            )
        )

        // Setting autoCopy on long click action
        binding.rawDataView.setOnLongClickListener(
            CopyLongClick(
                0,
                clipboardManager,
                this
            )
        )
        // About alert 다이얼로그 리스너 추가
        val headerLayout = findViewById<LinearLayout>(R.id.header_layout)
        drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        val drawerList = findViewById<ListView>(R.id.drawer_list)

        // 리스트 아이템 추가
        val menuItems = ArrayList<MenuEntry>().apply {
            // TagItemClick below receives this same list, so a clicked position maps to the entry
            // built here.
            add(MenuEntry(R.drawable.emf_sound_fg, "EMF_Sound", getString(R.string.emf_sound)))
            add(MenuEntry(R.drawable.magnifier_fg, "Magnifier", getString(R.string.magnifier)))
        }
        drawerList.adapter = MenuAdapter(this, menuItems)

        val menuButton = findViewById<ImageButton>(R.id.menuButton)
        menuButton.setOnClickListener(ButtonClick(this, 0))

        val emfSoundButton = findViewById<ImageButton>(R.id.soundMeterButton)
        emfSoundButton.setOnClickListener(ButtonClick(this, 1))

        // About 버튼 클릭 시 다이얼로그 표시
        val aboutButton = findViewById<ImageButton>(R.id.aboutButton)
        aboutButton.setOnClickListener(AboutClick(4, this))

        // 리스트 아이템 클릭 리스너 설정
        drawerList.onItemClickListener = TagItemClick(menuItems, this)

        // Back 버튼 일시정지 버튼으로 사용
        val backPauseButton = findViewById<ImageButton>(R.id.backPauseBtn)
        backPauseButton.setOnClickListener(ButtonClick(this, 2))

        // ToggleButton 애니메이션 시작 처리
        val toggleListener = ToggleAnimationListener(this, 1)
        binding.toggleButton.setOnCheckedChangeListener(toggleListener)

        // 전면광고
        // SharedPreferences를 이용해 앱 실행 횟수를 카운팅한다
        // 실행 횟수가 2 이상의 짝수일 때만 전면광고를 로드한다
        val PREF_NAME = getString(R.string.pref_name)
        val KEY_LAUNCH_COUNT = "launch_count"
        val sharedPref = getSharedPreferences(PREF_NAME, MODE_PRIVATE)
        val editor = sharedPref.edit()
        // The counter rises on every onCreate, including when the activity is recreated. The first
        // run stores 1 and loads no ad, the second stores 2 and loads one, the third skips, and
        // the fourth loads again.
        val count = sharedPref.getLong(KEY_LAUNCH_COUNT, 0) + 1
        editor.putLong(KEY_LAUNCH_COUNT, count)
        editor.apply()

        // Only the odd runs clear appState in GlobalVal; the even runs pass an InterstitialClosed
        // callback to the load instead.
        if (count >= 2 && count % 2 == 0L) {
            val adRequest = AdRequest(AdRequest.Builder())
            InterstitialAd.load(
                this,
                (getApplication() as GlobalVal).interstitialAdUnitId,
                adRequest,
                InterstitialClosed(this, 0)
            )
        } else {
            (getApplication() as GlobalVal).appState = null
        }
    }


    override fun onDestroy() {
        // The banner is destroyed before super so that its resources are released while the
        // activity is still valid.
        adView.destroy()
        super.onDestroy()
    }

    var lastIntentTime: Long= 0
    /**
     * The foreground dispatch sends each tapped tag here, to this running single-top instance.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)


        // Intents that arrive within 1500 ms of the previous one are dropped, but the timestamp
        // still moves forward. With taps at 0, 1000 and 2000 ms, only the first is processed,
        // because each later gap is measured from the last dropped tap.
        if (System.currentTimeMillis() - lastIntentTime < 1500) {
            lastIntentTime = System.currentTimeMillis()
            return
        }
        lastIntentTime = System.currentTimeMillis()

        // Disabling tag scanner layout if enabled
        instructionView.visibility = View.GONE
        // The animation is cleared before the button is hidden, so it does not keep running on a
        // view that is gone.
        binding.toggleButton.clearAnimation()
        binding.toggleButton.isChecked = false
        binding.toggleButton.visibility = View.GONE
        // Hiding ard information layout
        binding.infoLayout.visibility = View.GONE
        binding.rawDataView.visibility = View.GONE

        // UI element modifier
        binding.resultLayout.visibility = View.VISIBLE
        val toast = Toast.makeText(
            this.applicationContext,
            R.string.processing_details_of_your_card,
            Toast.LENGTH_SHORT
        )
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
        // A fresh map per scan keeps groups from the previous tag out of the new list.
        tagDetails = null
        tagDetails = LinkedHashMap()

        currentTagView.text = "Approach an EMV card"
        // Extract NFC tag from intent
        val tag: Tag? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            // From API 33 the typed overload is used; older versions fall back to the untyped
            // call.
            intent.getParcelableExtra(NfcAdapter.EXTRA_TAG, Tag::class.java)
        else
            intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)

        // Handle NFC tag if not null
        if (null != tag) {

            // tagId is set before the card read, so the technology list further down is still
            // built for tags that EmvCardReader rejects.
            tagId = NfcHelper.bytesToHex(tag.id)
            // The same Tag goes on to the NDEF and technology handling below, whatever readCard
            // returns.
            val result = emvCardReader.readCard(tag)

            // A null result, or a result with no card, is treated as an unsupported card. Only the
            // dialog is shown and the card info views stay hidden.
            if(result?.card == null) {
                val dialogBuilder = MaterialAlertDialogBuilder(this)
                val msg = getString(R.string.can_not_read_the_card_unsupported_card_type)
                dialogBuilder.P.mMessage = msg
                dialogBuilder.setPositiveButton(AlertDismiss(0))
                dialogBuilder.create().show()
            } else {

                binding.logView.visibility = View.GONE
                binding.scanLayout.visibility = View.GONE

                binding.toggleButton.visibility = View.VISIBLE
                binding.toggleButton.isChecked = true
                binding.toggleButton.visibility = View.VISIBLE

                val detectedToast = Toast.makeText(this.applicationContext,"EMV CARD DETECTED", Toast.LENGTH_SHORT)
                detectedToast.setGravity(Gravity.CENTER, 0, 0)
                detectedToast.show()

                val alphaAnimation =
                    AnimationUtils.loadAnimation(application, R.anim.red_blue_toggle)
                currentTagView.startAnimation(alphaAnimation)

                // Showing ard information layout
                binding.infoLayout.visibility = View.VISIBLE


                // Only the four shown fields go into labelled rows; the full object is printed in
                // the raw text below.
                var cardInfo = result.card
                binding.cardNumberView.text =
                    "Card Number: " + cardInfo.cardNumber
                binding.expireDateView.text =
                    "Expire Date: " + cardInfo.expireDate
                binding.companyView.text =
                    "Company/Brand: " + cardInfo.brand
                binding.cardTypeView.text =
                    "Card Type: " + cardInfo.cardType

                // Show tobe scrolled rawData layout
                binding.rawDataView.visibility = View.VISIBLE

                // The raw text shows the whole card object on its own line, followed by its AID and
                // track 2 data.
                val raw = "RAW DATA:${System.getProperty("line.separator")}$cardInfo${System.getProperty("line.separator")}" +
                        "${cardInfo.aid} ${cardInfo.track2}"
                // Gives the raw text its own scrolling, just as logView got in onCreate.
                binding.rawDataView.movementMethod = ScrollingMovementMethod()
                binding.rawDataView.text = "$raw"
            }
        }
        // Get NFC message event (NDEF)
        // Get extra details of the ndef message
        val rawMsgs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            // The NDEF extra is present only when the dispatched tag carried an NDEF message.
            intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, NdefMessage::class.java)
        else
            intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)

        // Save nfc message to a string
        var t = ""
        if (null != rawMsgs) {
            // Only the first record of the first message is decoded; any other records or messages
            // are ignored.
            val message = rawMsgs[0] as NdefMessage
            val cardRecord = message.records[0]
            try {
                val messageByteArray = cardRecord.payload
                // An empty payload, or a language code longer than the payload, leaves t empty.
                if (messageByteArray.isNotEmpty()) {
                    // The status byte follows the NFC Forum text record layout: bit 7 picks
                    // UTF-16, and the low six bits give the language code length. For example,
                    // status 0x02 means UTF-8 with a 2-byte language code, so the text starts at
                    // index 3, and an 8-byte payload yields 5 bytes of text.
                    val textEncoding = if ((messageByteArray[0].toInt() and 128) == 0) "UTF-8" else "UTF-16"
                    val languageCodeLength = messageByteArray[0].toInt() and 63
                    if (languageCodeLength + 1 <= messageByteArray.size)
                        t = String(messageByteArray, languageCodeLength + 1, messageByteArray.size - languageCodeLength - 1, Charset.forName(textEncoding))
                }
            } catch (e: UnsupportedEncodingException) {
                return
            }
        }

        // tag.techList result will be processes as an argument to getTechDetails function
        val details = ArrayList<String>()
        val currentDate = Date()
        val NFC_Scanned = getString(R.string.NFC_Scanned)
        details.add("\u25C9 $NFC_Scanned ${dateFormat.format(currentDate)}")
        if (tag != null) {
            // reversedHex shows the id bytes in the opposite order from the tagId shown in the
            // header.
            details.add("\u25C9 UID (reversed Hex): ${NfcHelper.reversedHex(tag.id)}")
        }
        val Message = getString(R.string.message)
        details.add("\u25C9 $Message$t")
        // Appending the sentinel guarantees at least one element, so techList[0] exists even with
        // a null tag. In that case the summary group is titled with the sentinel itself.
        val techList = (tag?.techList ?: arrayOf<String>()) + "last line"
        val firstTech = techList[0]

        for (t in techList) {
            if (t.contains("MifareClassic") ||
                t.contains("IsoDep") ||
                t.contains("NfcV") ||
                t.contains("NfcA") ||
                t.contains("MifareUltralight")
            ) {
                break
            }
        }
        // The summary key joins the card_type string with the first tech's short name; for
        // example, android.nfc.tech.IsoDep becomes IsoDep.
        tagDetails?.put(getString(R.string.card_type) + " " + firstTech.replace("android.nfc.tech.", ""), details)

        // Loop through to get details of the supported tech types
        for (index in techList.indices) {
            // The last index is always the sentinel, so its lines are stored under the key "last
            // line" instead of a Technology title.
            if(index == techList.size-1) {
                val techDetails = getTechDetails(tag, "last line")
                tagDetails?.put("last line", techDetails)
            } else {
                val t = techList[index]
                    .replace("android.nfc.tech.", "") // better print

                val techDetails = getTechDetails(tag, t)
                // Keys look like "Technology: NfcA", and each one holds the lines getTechDetails
                // built for that tech.
                tagDetails?.put("Technology: $t", techDetails)
            }
        }

        if (tagId != null) {
            // The keys are copied in insertion order: the summary group, one group per technology,
            // then the sentinel group.
            val groupList = ArrayList<String>(tagDetails!!.keys)
            expandableListView.setAdapter(TagListAdapter(this@EmvCardReaderActivity, groupList, tagDetails!!))
            // Expand all groups by default
            for (i in 0 until expandableListView.count) {
                expandableListView.expandGroup(i)
            }

            val tagScannedString = getString(R.string.tag_scanned)+" "+tagId
            currentTagView.text = tagScannedString
            binding.logView.visibility = View.GONE
            binding.scanLayout.visibility = View.GONE

            // UI element modifier
            val alphaAnimation =
                AnimationUtils.loadAnimation(application, R.anim.red_blue_toggle)
            currentTagView.startAnimation(alphaAnimation)
            // The same animation instance drives both the header text and the list.
            expandableListView.startAnimation(alphaAnimation)
        }
    }
    /**
     * Foreground dispatch may only be active while the activity is resumed, so it is turned off
     * here, and onResume turns it back on.
     */
    override fun onPause() {
        adView.pause()
        super.onPause()
        nfcAdapter.disableForegroundDispatch(this)

        // From API 34 the exit transition goes through TransitionHelper; older versions use the
        // deprecated overridePendingTransition with the platform slide animations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            TransitionHelper.overrideExitTransition(this)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        }
    }

    /**
     * This runs on every return to the foreground, so the NFC-disabled dialog appears each time
     * the screen resumes with NFC off.
     */
    override fun onResume() {
        super.onResume()
        adView.resume()
        // Check if nfc reader is enabled or nah
        if (!nfcAdapter.isEnabled) {
            AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_alert_icon)
                .setTitle(R.string.title_network_error)
                .setMessage(R.string.alert_enable_nfc_description)
                .setPositiveButton(android.R.string.ok, AlertClick(this, 0))
                .setNegativeButton(android.R.string.cancel, AlertClick(this, 1))
                .show()
        } else {
            // Forward foreground dispatch
            try {
                // FLAG_ACTIVITY_SINGLE_TOP delivers tags to this instance through onNewIntent
                // instead of starting a new one. From API 31 FLAG_MUTABLE is needed, because the
                // system fills the tag extras into the intent.
                if (null == pendingIntent) {
                    pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(
                        this,
                        0,
                        Intent(
                            this,
                            EmvCardReaderActivity::class.java
                        ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    ) else PendingIntent.getActivity(
                        this,
                        0,
                        Intent(
                            this,
                            EmvCardReaderActivity::class.java
                        ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    // Initializing tag info views
                    tagDetails = null
                    tagDetails = LinkedHashMap()
                    currentTagView.text = "Approach an EMV card"
                }
                // With null filters and tech lists, every discovered tag is sent to this activity
                // while it is in front.
                nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null)
            } catch (e: Exception) {
                Toast.makeText(
                    this.applicationContext,
                    "Unable to connect NFC reader",
                    Toast.LENGTH_LONG
                ).show()
                // On failure the activity restarts itself with its own intent, with the
                // no-animation flag added so the restart does not animate.
                val intent = this.intent
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                finish()
                startActivity(intent)
            }
        }
    }

    /**
     * The View parameter lets a layout bind this as a click handler; the view itself is not used.
     */
    fun promotion(view: View?) {
        val builder = AlertDialog.Builder(this)
        builder.setIcon(R.drawable.ic_arrow_back)
        builder.setTitle(R.string.title_promotion)
        builder.setMessage(R.string.around_20_percent)
        builder.setPositiveButton(
            android.R.string.ok,
            PromotionClick(3, this@EmvCardReaderActivity)
        )
        builder.setNegativeButton(
            android.R.string.cancel,
            AlertCancel(1)
        )
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Created in onCreate; onPause, onResume and onDestroy forward the lifecycle to it.
     */
    lateinit var adView: AdView


    /**
     * Assigned in onCreate inside the same try as the NFC adapter, and used by onNewIntent for
     * each tag.
     */
    lateinit var emvCardReader: EmvCardReader

    // OnBackPressedCallback을 사용한 콜백
    val backCallback = BackPressedCallback(this, 1)

    // Public function to reset tag details
    @SuppressLint("SetTextI18n")
    fun reset(view: View?) {
        // The cast picks the ExpandableListAdapter overload of setAdapter, because the plain
        // ListAdapter overload throws on ExpandableListView.
        expandableListView.setAdapter(null as ExpandableListAdapter?)
        tagDetails = null
        tagDetails = LinkedHashMap()
        currentTagView.text = "Approach an EMV card"
        // Hiding ard information layout
        binding.infoLayout.visibility = View.GONE
        binding.rawDataView.visibility = View.GONE

        binding.toggleButton.visibility = View.GONE
        // This restores the waiting layout, in which the instruction text and the scan area are
        // visible, the way onNewIntent found it before it hid them.
        instructionView.visibility = View.VISIBLE


        binding.scanLayout.visibility = View.VISIBLE
    }
}
