/*
 * Builds the settings screen: rows for text-to-speech, language, reminders, height and weight,
 * sharing, rating, exercise durations and resetting progress, each wired to a dialog, an activity
 * or a helper in Const or CommonDialog. onAttach applies the stored language before onCreateView
 * inflates the layout. onCreateView then calls init, which binds the rows, mirrors them for
 * right-to-left use and fills the summary labels from cls_Prefs, and after that initAction, which
 * attaches the click handlers. Choosing a TTS engine saves its package and label to prefs and
 * rebuilds the shared TTS instance, whose readiness comes back through onInit. Restarting progress
 * zeroes the stored values on a background task and then recreates the host activity.
 */
package com.selnevia.breast_workout02.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnevia.breast_workout02.Activity_Program.Activity_GetHeight_Weight
import com.selnevia.breast_workout02.Activity_Program.Activity_remember
import com.selnevia.breast_workout02.Adapter_Program.adapter_select_Engine
import com.selnevia.breast_workout02.R
import com.selnevia.breast_workout02.custom_dialog.CommonDialog
import com.selnevia.breast_workout02.modle.App
import com.selnevia.breast_workout02.modle.Const
import com.selnevia.breast_workout02.modle.cls_Prefs
import com.selnevia.breast_workout02.modle.reffragments
import java.util.Locale

/**
 * Implements reffragments so a host can force this page to rebuild, and
 * TextToSpeech.OnInitListener so that every TextToSpeech created here reports its startup result
 * to onInit.
 */
class fragment_Five : Fragment(), reffragments, TextToSpeech.OnInitListener {
    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            // Takes no arguments because the screen reads all of its state from cls_Prefs when it
            // is attached and created.
            return fragment_Five()
        }

        @JvmStatic
        fun makeFragmentName(viewId: Int, index: Long): String? {
            return "android:switcher:$viewId:$index"
        }
    }

    /**
     * Callback for the host. progressDialog casts the host context to this type and calls
     * successChangeLan(true) after its delay.
     */
    interface changeLan {
        fun successChangeLan(strType: Boolean)
    }

    private lateinit var mContext: Context
    /**
     * Created once in onAttach and reused. showLanguageChangePopup creates it again if it is still
     * null.
     */
    private var pr: cls_Prefs? = null

    private lateinit var txt_select_Engine_tiny: TextView

    /**
     * Assigned only in progressDialog.onPreExecute, from the context cast to changeLan.
     */
    var _changeLan: changeLan? = null

    private lateinit var rlDownloadTTSEngine: RelativeLayout
    private lateinit var rlDeviceTTSSetting: RelativeLayout
    private lateinit var rlDeviceTTSMobileSetting: RelativeLayout
    /**
     * Assigned only in selectTTSEngine, where the previous instance is shut down first. onInit
     * reads this field when an engine reports that it is ready.
     */
    private lateinit var TTS: TextToSpeech

    /**
     * Set to true when the select-engine row is tapped. Set to false when a test voice is played
     * and after an engine has been picked.
     */
    var boolIsSelectEngine = false

    private lateinit var rlTestVoice: RelativeLayout
    private lateinit var rlSelectTTSEngine: RelativeLayout
    private lateinit var rllanguageOption: RelativeLayout
    private lateinit var rlHealthData: RelativeLayout
    private lateinit var rlReminder: RelativeLayout
    private lateinit var rlHeight: RelativeLayout
    private lateinit var rlShareWithFriend: RelativeLayout
    private lateinit var rlRateUs: RelativeLayout
    private lateinit var rlFeedBack: RelativeLayout
    private lateinit var rlPrivacyPolicy: RelativeLayout
    private lateinit var rlSoundOption: RelativeLayout
    private lateinit var rlCountDown: RelativeLayout
    private lateinit var rlRestSet: RelativeLayout
    private lateinit var rlRestartProgress: RelativeLayout

    private lateinit var tvCountDown: TextView
    private lateinit var tvRestTime: TextView
    private lateinit var swtKeepScreenOn: Switch


    private lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Runs before onCreateView, so the language from Get_Lan and the right-to-left setting are
     * applied to the context before any layout or string is loaded.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (pr == null) {
            pr = cls_Prefs(context)
        }
        Const.RTL_SET(pr)
        Const.setLocale(context, pr!!.Get_Lan())
    }

    /**
     * Order matters: rootView and mContext must be set before init, and init must assign every
     * lateinit row before initAction attaches listeners to them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false)
        mContext = requireContext()
        init()
        initAction()
        return rootView
    }

    /**
     * Collects the five section titles in the layout and passes each one through setLayoutGravity.
     */
    private fun Title_settings() {
        var txt_01 = rootView.findViewById(R.id.title_01) as TextView
        var txt_02 = rootView.findViewById(R.id.title_02) as TextView
        var txt_03 = rootView.findViewById(R.id.title_03) as TextView
        var txt_04 = rootView.findViewById(R.id.title_04) as TextView
        var txt_05 = rootView.findViewById(R.id.title_05) as TextView


        val listTxt: ArrayList<TextView> = ArrayList<TextView>()
        listTxt.add(txt_01)
        listTxt.add(txt_02)
        listTxt.add(txt_03)
        listTxt.add(txt_04)
        listTxt.add(txt_05)


        for (i in 0..listTxt.size - 1) {
            setLayoutGravity(listTxt[i])
        }

    }

    /**
     * When Const.RightApp is set, the Const helper restyles the title for right-to-left use first.
     * The title's layout params are then replaced with full width, wrapped height and weight 19,
     * which assumes the parent is a LinearLayout.
     */
    private fun setLayoutGravity(txt: TextView) {
        if (Const.RightApp) Const.set_SettingsFont_RightLevele(context, true, txt)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            19f
        )
        // Layout margins are given in pixels, so this is 16 px whatever the screen density.
        layoutParams.bottomMargin = 16
        txt.setLayoutParams(layoutParams)

    }

    /**
     * Resets the row and the child to scale 1 before anything else, so a row that was mirrored
     * earlier does not stay mirrored after a switch back to a left-to-right language. In
     * right-to-left mode the row is mirrored, which moves the child to the other side. The child
     * is mirrored as well, which turns its own content back the right way round.
     */
    private fun scaleX(relLayout: RelativeLayout, child: View?) {
        //If app language is RTL, all the layouts should flip
        relLayout.setScaleX(1f)
        // getChildAt with an index inside getChildCount returns a view, so the non-null assertion
        // holds for the loops in init.
        child!!.setScaleX(1f)
        if (Const.RightApp) {
            relLayout.setScaleX(-1f)
            child.setScaleX(-1f)
        }
    }

    /**
     * Finds every row and label by id, mirrors the rows for right-to-left use and fills the
     * summary text from prefs. It must finish before initAction runs.
     */
    private fun init() {
        tvCountDown = rootView.findViewById(R.id.tvCountDown)
        tvRestTime = rootView.findViewById(R.id.tvRestTime)
        swtKeepScreenOn = rootView.findViewById(R.id.swtKeepScreenOn)
        rlTestVoice = rootView.findViewById<RelativeLayout>(R.id.rlTestVoice)
        rlSelectTTSEngine = rootView.findViewById<RelativeLayout>(R.id.rlSelectTTSEngine)
        rllanguageOption = rootView.findViewById<RelativeLayout>(R.id.rllanguageOption)
        txt_select_Engine_tiny = rootView.findViewById<TextView>(R.id.txt_select_Engine_tiny)
        val txt_select_lan_tiny = rootView.findViewById<TextView>(R.id.txt_select_lan_tiny)


        rlDownloadTTSEngine = rootView.findViewById<RelativeLayout>(R.id.rlDownloadTTSEngine)
        rlDeviceTTSSetting = rootView.findViewById<RelativeLayout>(R.id.rlDeviceTTSSetting)
        rlDeviceTTSMobileSetting = rootView.findViewById<RelativeLayout>(R.id.rlDeviceTTSMobileSetting)
        rlHealthData = rootView.findViewById<RelativeLayout>(R.id.rlHealthData)
        rlReminder = rootView.findViewById<RelativeLayout>(R.id.rlReminder)
        rlHeight = rootView.findViewById<RelativeLayout>(R.id.rlHeight)
        val rlMetricImperialUnit = rootView.findViewById<RelativeLayout>(R.id.rlMetricImperialUnit)
        rlShareWithFriend = rootView.findViewById<RelativeLayout>(R.id.rlShareWithFriend)
        rlRateUs = rootView.findViewById<RelativeLayout>(R.id.rlRateUs)
        rlFeedBack = rootView.findViewById<RelativeLayout>(R.id.rlFeedBack)
        rlPrivacyPolicy = rootView.findViewById<RelativeLayout>(R.id.rlPrivacyPolicy)
        rlSoundOption = rootView.findViewById<RelativeLayout>(R.id.rlSoundOption)
        rlCountDown = rootView.findViewById<RelativeLayout>(R.id.rlCountDown)
        rlRestSet = rootView.findViewById<RelativeLayout>(R.id.rlRestSet)
        rlRestartProgress = rootView.findViewById<RelativeLayout>(R.id.rlRestartProgress)
        Title_settings();
        //If app language is RTL, all the layouts should flip
        for (j in 0 until rlHeight.getChildCount()) {
            val child = rlHeight.getChildAt(j)
            scaleX(rlHeight, child)
        }
        for (j in 0 until rlReminder.getChildCount()) {
            val child = rlReminder.getChildAt(j)
            scaleX(rlReminder, child)
        }
        for (j in 0 until rllanguageOption.getChildCount()) {
            val child = rllanguageOption.getChildAt(j)
            scaleX(rllanguageOption, child)
        }
        for (j in 0 until rlRestSet.getChildCount()) {
            val child = rlRestSet.getChildAt(j)
            scaleX(rlRestSet, child)
        }
        for (j in 0 until rlSoundOption.getChildCount()) {
            val child = rlSoundOption.getChildAt(j)
            scaleX(rlSoundOption, child)
        }
        for (j in 0 until rlTestVoice.getChildCount()) {
            val child = rlTestVoice.getChildAt(j)
            scaleX(rlTestVoice, child)
        }
        for (j in 0 until rlSelectTTSEngine.getChildCount()) {
            val child = rlSelectTTSEngine.getChildAt(j)
            scaleX(rlSelectTTSEngine, child)
        }
        for (j in 0 until rlDownloadTTSEngine.getChildCount()) {
            val child = rlDownloadTTSEngine.getChildAt(j)
            scaleX(rlDownloadTTSEngine, child)
        }
        for (j in 0 until rlDeviceTTSSetting.getChildCount()) {
            val child = rlDeviceTTSSetting.getChildAt(j)
            scaleX(rlDeviceTTSSetting, child)
        }
        for (j in 0 until rlDeviceTTSMobileSetting.getChildCount()) {
            val child = rlDeviceTTSMobileSetting.getChildAt(j)
            scaleX(rlDeviceTTSMobileSetting, child)
        }
        for (j in 0 until rlShareWithFriend.getChildCount()) {
            val child = rlShareWithFriend.getChildAt(j)
            scaleX(rlShareWithFriend, child)
        }
        for (j in 0 until rlRateUs.getChildCount()) {
            val child = rlRateUs.getChildAt(j)
            scaleX(rlRateUs, child)
        }
        for (j in 0 until rlRestartProgress.getChildCount()) {
            val child = rlRestartProgress.getChildAt(j)
            scaleX(rlRestartProgress, child)
        }

        // Duration summaries are shown as the stored number followed by " secs", so a stored
        // count-down of 10 reads "10 secs". The keep-screen-on switch is set to checked each time,
        // whatever is stored.
        try {
            val prefs = cls_Prefs(mContext)
            tvCountDown.setText("${prefs.Get_CountDownSec()} secs")
            tvRestTime.setText("${prefs.Get_RestSec()} secs")
            swtKeepScreenOn.setChecked(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val prefs = cls_Prefs(mContext)
        // Shows the stored language value exactly as Get_Lan returns it.
        txt_select_lan_tiny.setText(prefs.Get_Lan())

        // The literal string "null" stands for no chosen engine and hides the engine label. Any
        // other value is shown as the label.
        if (prefs.Get_Package_lableEngine().equals("null")) {
            txt_select_Engine_tiny.visibility = View.GONE;
        } else {
            txt_select_Engine_tiny.visibility = View.VISIBLE;
            txt_select_Engine_tiny.setText(prefs.Get_Package_lableEngine())
        }

        // A stored engine package name shorter than 3 characters hides the install-voice-data row.
        // The click handler for that row repeats the same check.
        if (prefs.Get_Package_nameEngine()!!.length < 3)
            rlDeviceTTSMobileSetting.visibility = View.GONE;
    }

    /**
     * Attaches the click handlers. It relies on init having assigned every row it touches.
     */
    private fun initAction() {
        // Plays the test phrase through App.speechTextTestVoice, then asks whether it was heard.
        // Answering No opens testVoiceFailDialog. Exceptions are printed and the screen stays
        // open.
        rlTestVoice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                try {
                    val testVoiceText = getString(R.string.did_you_hear_test_voice)
                    boolIsSelectEngine = false
                    App.speechTextTestVoice(mContext, testVoiceText)
                    confirmVoiceTest(
                        mContext,
                        "", testVoiceText, "CONFIRM_VOICE_TEST"
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })

        // Marks that an engine selection is in progress, then opens the engine list dialog.
        rlSelectTTSEngine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                boolIsSelectEngine = true
                selectTTSEngine()
            }
        })

        rllanguageOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showLanguageChangePopup();
            }
        })

        rlDownloadTTSEngine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Const.downloadTTSEngine(mContext)
            }
        })

        // Opens the system TTS settings screen through its action string. FLAG_ACTIVITY_NEW_TASK
        // lets it run as a separate task.
        rlDeviceTTSSetting.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent()
                intent.action = "com.android.settings.TTS_SETTINGS"
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        })

        // Sends the INSTALL_TTS_DATA action to the stored engine package only, so that engine's
        // own voice-data screen opens. Names shorter than 3 characters return early, matching the
        // rule in init.
        rlDeviceTTSMobileSetting.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val prefs = cls_Prefs(mContext)
                if ((prefs.Get_Package_nameEngine()!!.length < 3))
                    return;

                val intent = Intent()
                intent.setPackage(prefs.Get_Package_nameEngine())
                intent.action = "android.speech.tts.engine.INSTALL_TTS_DATA"
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        })

        rlHealthData.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
            }
        })

        // Tags the launch with the extra "page" = "settings" for Activity_GetHeight_Weight.
        rlHeight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val i = Intent(getContext(), Activity_GetHeight_Weight::class.java)
                i.putExtra("page","settings")
                startActivity(i)
            }
        })

        rlReminder.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val i = Intent(mContext, Activity_remember::class.java)
                startActivity(i)
            }
        })

        rlShareWithFriend.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Const.ShareApp(requireActivity(), requireActivity().getPackageName())
            }
        })

        rlRateUs.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Const.Rate(requireActivity())
            }
        })

        rlFeedBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
            }
        })

        rlPrivacyPolicy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
            }
        })

        rlSoundOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CommonDialog.INSTANCE.soundOptionDialog(mContext, object : CommonDialog.res {
                    override fun show(s: Boolean) {
                    }
                })
            }
        })

        swtKeepScreenOn.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            }

        })

        // The dialog receives tvCountDown so it can update the summary text directly. The key
        // "DL_COUNT_DOWN_TIME" tells it which duration to edit.
        rlCountDown.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                try {
                    CommonDialog.INSTANCE.setDurationDialog(mContext, "DL_COUNT_DOWN_TIME", tvCountDown)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Same as the count-down row, but uses the key "DL_REST_SET" and updates tvRestTime.
        rlRestSet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                try {
                    CommonDialog.INSTANCE.setDurationDialog(mContext, "DL_REST_SET", tvRestTime)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })

        rlRestartProgress.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                confirmDialog(mContext)
            }
        })

    }

    /**
     * Shows a cancelable Yes/No dialog and returns false at once, because the answer only arrives
     * later through the button listeners. Yes just closes the dialog. No opens testVoiceFailDialog
     * when strType is "CONFIRM_VOICE_TEST".
     */
    private fun confirmVoiceTest(
        ctx: Context,
        title: String,
        message: String,
        strType: String
    ): Boolean {
        val alt_bld = AlertDialog.Builder(ctx)
        alt_bld.setMessage(message)
        alt_bld.setCancelable(true)
        alt_bld.setPositiveButton(
            "Yes",
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    try {
                        dialog.cancel()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        alt_bld.setNegativeButton(
            "No",
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    if ("CONFIRM_VOICE_TEST" == strType) {
                        testVoiceFailDialog()
                    }
                    try {
                        dialog.cancel()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        val alert = alt_bld.create()
        alert.show()
        return false
    }

    /**
     * Offers two ways forward after a failed voice test: download an engine, or pick another
     * installed one. Each button closes this dialog after starting its action.
     */
    private fun testVoiceFailDialog() {
        val dialog = Dialog(mContext)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dl_test_voice_fail)
        dialog.getWindow()!!.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val btnDownloadTTSEngine = dialog.findViewById<Button>(R.id.btnDownloadTTSEngine)
        val btnSelectTTSEngine = dialog.findViewById<Button>(R.id.btnSelectTTSEngine)
        btnDownloadTTSEngine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Const.downloadTTSEngine(mContext)
                try {
                    dialog.cancel()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
        btnSelectTTSEngine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                selectTTSEngine()
                try {
                    dialog.cancel()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
        dialog.show()
    }

    /**
     * Lists the installed TTS engines in a dialog. Any existing TTS is shut down before the new
     * one is built, so only one engine connection is held at a time. The default-engine instance
     * made here serves to call getEngines. Picking a row saves the choice and rebinds TTS to that
     * engine.
     */
    private fun selectTTSEngine() {
        val dialog = Dialog(mContext)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dl_select_tts_engine)
        dialog.getWindow()!!.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val rec_select_language = dialog.findViewById<RecyclerView>(R.id.rec_select_language)
        rec_select_language.setLayoutManager(LinearLayoutManager(mContext))

        if (::TTS.isInitialized) TTS.shutdown()
        TTS = TextToSpeech(mContext, this, null)
        // Copies the returned engines into an ArrayList that the adapter and the callback below
        // share by index.
        val arr: MutableList<TextToSpeech.EngineInfo> = TTS.getEngines()
        val engines= ArrayList(arr)

        // With at least one engine installed, the install-voice-data row is shown again, even if
        // init hid it.
        if (engines.size > 0) {
            rlDeviceTTSMobileSetting.visibility = View.VISIBLE;
        }

        rec_select_language.setAdapter(
            adapter_select_Engine(mContext,
                engines, object : adapter_select_Engine.result {
                    // Ignores callbacks whose flag is false. For example, picking pos 1 from [A,
                    // B] stores 1 with B's name and label, shows B's label, rebuilds TTS on B and
                    // then runs the voice test. Any exception here is swallowed and the dialog
                    // stays open.
                    override fun sucss(b: Boolean, pos: Int) {
                        if (!b) return
                        try {
                            if (engines.size == 0) {
                                dialog.cancel()
                                Const.downloadTTSEngine(mContext)
                                return
                            }
                            val prefs = cls_Prefs(mContext)
                            prefs.Set_PositionListEngine(pos)
                            prefs.Set_Package_nameEngine(engines[pos]?.name)
                            prefs.Set_Package_lableEngine(engines[pos]?.label)
                            txt_select_Engine_tiny.text = engines[pos]?.label
                            txt_select_Engine_tiny.setVisibility(View.VISIBLE);
                            // Shuts down the previous engine before the field is replaced, so the
                            // old instance is not left bound.
                            TTS.shutdown()
                            TTS = TextToSpeech(mContext,this@fragment_Five,engines[pos]?.name
                            )
                            TTS.setEngineByPackageName(engines[pos]?.name)
                            val testVoiceText =
                                getString(R.string.did_you_hear_test_voice)
                            App.speechTextTestVoice(mContext, testVoiceText)
                            confirmVoiceTest(
                                mContext,
                                "",
                                testVoiceText,
                                "CONFIRM_VOICE_TEST"
                            )
                            boolIsSelectEngine = false
                            rlDeviceTTSMobileSetting.visibility = View.VISIBLE;
                            dialog.cancel()
                        } catch (e: Exception) {
                        }
                    }
                })
        )

        dialog.show()
    }

    /**
     * On success the host activity is recreated so that the new locale applies. The
     * language-setting flag is written after recreate is requested, creating prefs if pr is still
     * null.
     */
    private fun showLanguageChangePopup() {
        Const.showLanguageChangePopup(requireActivity(), object : Const.result{
            override fun res_succ() {
                requireActivity().recreate()
                if (pr == null) pr = cls_Prefs(requireActivity())
                pr!!.Set_lang_Setting(true)
            }

        })
    }

    /**
     * Detaching and reattaching this fragment in one transaction runs onCreateView again, which
     * rebuilds the view from the current prefs and locale. commitAllowingStateLoss allows this
     * after the state has been saved. Any failure is swallowed.
     */
    override fun reffragment() {
        try {
            fragmentManager!!
                .beginTransaction()
                .detach(this)
                .attach(this)
                .commitAllowingStateLoss()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Shows a transparent loading dialog that cannot be cancelled, sleeps 500 ms off the main
     * thread, then calls the host's successChangeLan(true). The host context must implement
     * changeLan, or the cast in onPreExecute throws.
     */
    private inner class progressDialog : AsyncTask<Void, Void, Void>() {
        lateinit var prgDialog: Dialog

        protected override fun onPreExecute() {
            super.onPreExecute()
            // Initialize an LayoutInflater
            val mInflater = layoutInflater
            // Inflate the Layout
            val dialogView: View = mInflater.inflate(R.layout.load, null)
            prgDialog = Dialog(mContext)
            prgDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            prgDialog.setContentView(dialogView)
            prgDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            prgDialog.setCancelable(false)
            prgDialog.show()
            _changeLan = mContext as changeLan?
        }

        override fun doInBackground(vararg params: Void?): Void? {
            try {
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            return null
        }

        protected override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            _changeLan!!.successChangeLan(true)
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that case
     * becomes false. A null name throws at the non-null assertion.
     */
    fun isPackageInstalled(packageName: String?): Boolean {
        val pm: PackageManager = mContext.getPackageManager()
        return try {
            pm.getPackageInfo(packageName!!, 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Confirms the progress reset. The loads_rest overlay is looked up in the activity's view
     * tree, not the fragment's, and is shown on Yes while the reset runs. The method returns false
     * at once; the real work happens in the button handler.
     */
    private fun confirmDialog(ctx: Context): Boolean {
        val alt_bld = AlertDialog.Builder(ctx)
        alt_bld.setTitle(getString(R.string.restart_progress))
        alt_bld.setCancelable(true)

        val loadRestData = requireActivity().findViewById<RelativeLayout>(R.id.loads_rest)

        alt_bld.setPositiveButton(
            "Yes",
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    loadRestData.visibility = View.VISIBLE


                    try {
                        object : AsyncTask<Void, Void, Void>() {
                            override fun doInBackground(vararg p0: Void?): Void? {

                                // Runs on a background thread, so the many prefs writes below do
                                // not block the UI.
                                val prefs = cls_Prefs(requireContext())

                                // Indices 1 and 2 hold the morning and night entries, which are
                                // kept apart from the program types by their type strings.
                                prefs.Set_Steps(
                                    1,
                                    Const.type_step.morning.toString(),
                                    0
                                )
                                prefs.Set_Steps(
                                    2,
                                    Const.type_step.night.toString(),
                                    0
                                )
                                // The range is inclusive, so indices 1 to 30 each get 12 writes:
                                // progress, steps and calories for each of the four program types.
                                // That makes 360 writes, plus the 2 above.
                                for (i in 1..30) {
                                    prefs.Set_ProgressAll(
                                        i,
                                        Const.type_step.BEGINNER.toString(),
                                        0
                                    )
                                    prefs.Set_ProgressAll(
                                        i,
                                        Const.type_step.INTERMEDIATE.toString(),
                                        0
                                    )
                                    prefs.Set_ProgressAll(
                                        i,
                                        Const.type_step.ADVANCED.toString(),
                                        0
                                    )
                                    prefs.Set_ProgressAll(
                                        i,
                                        Const.type_step.MyPrograms.toString(),
                                        0
                                    )

                                    prefs.Set_Steps(i, Const.type_step.BEGINNER.toString(), 0)
                                    prefs.Set_Steps(i, Const.type_step.INTERMEDIATE.toString(), 0)
                                    prefs.Set_Steps(i, Const.type_step.ADVANCED.toString(), 0)
                                    prefs.Set_Steps(i, Const.type_step.MyPrograms.toString(), 0)

                                    prefs.Set_Cal(
                                        0.0,
                                        i,
                                        Const.type_step.BEGINNER.toString()
                                    )
                                    prefs.Set_Cal(
                                        0.0,
                                        i,
                                        Const.type_step.INTERMEDIATE.toString()
                                    )
                                    prefs.Set_Cal(
                                        0.0,
                                        i,
                                        Const.type_step.ADVANCED.toString()
                                    )
                                    prefs.Set_Cal(
                                        0.0,
                                        i,
                                        Const.type_step.MyPrograms.toString()
                                    )


                                }
                                return null
                            }

                            /**
                             * Runs on the main thread after every write has finished. Recreating
                             * the activity makes all screens reload the zeroed values.
                             */
                            override fun onPostExecute(result: Void?) {
                                super.onPostExecute(result)

                                ActivityCompat.recreate(requireActivity());
                            }

                        }.execute()
                    } catch (e: Exception) {
                    }

                }
            })

        alt_bld.setNegativeButton(
            "No",
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.cancel()
                }
            })
        val alert = alt_bld.create()
        alert.show()

        return false
    }

    /**
     * Called once for each TextToSpeech built in selectTTSEngine. On success the language is set
     * to the device's default locale; any other status leaves the engine as it is.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) TTS.setLanguage(Locale.getDefault())
    }
}
