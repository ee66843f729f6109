/*
 * Builds three modal dialogs on one shared helper instance: a numeric stepper that stores a
 * countdown or rest length in preferences and echoes it into the caller's TextView, a sound panel
 * whose mute, voice-guide and coach-tip switches keep each other consistent while storing each
 * flag, and a music panel that lists tracks and forwards play, pause, skip and track-name events.
 * The picker bounds, the current value, the press timer and the switch re-entry flag are fields of
 * that instance, so they carry over between dialogs. The sound and music dialogs report visibility
 * through their callback: true right after showing and false on dismissal.
 */
package com.selnevia.breast_workout02.custom_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevia.breast_workout02.Adapter_Program.adapter_music;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.ads.getvalues_responce;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;

import java.util.Objects;

public class CommonDialog {
    /**
     * setDurationDialog compares its type argument against these two strings by value. Any other
     * type leaves duration, minDuration and maxDuration as the previous call left them, and the
     * Set button then stores nothing but still writes the label.
     */
    private static String DL_COUNT_DOWN_TIME = "DL_COUNT_DOWN_TIME";
    private static String DL_REST_SET = "DL_REST_SET";

    /**
     * Single shared instance whose fields hold per-dialog state, so a new call overwrites whatever
     * an earlier dialog from this instance was using.
     */
    public static final cls_dialog INSTANCE = new cls_dialog();

    public static class cls_dialog {
        /**
         * Current picker value and its inclusive bounds, read and written by both step buttons and
         * by the Set button of the open duration dialog.
         */
        int duration = 0;
        int maxDuration = 0;
        int minDuration = 0;
        /**
         * Time of the last accepted step, shared by both step buttons. A value of 0 means no press
         * is in progress, so the first touch of a press always steps.
         */
        Long startMillis = 0L;
        /**
         * Icons of the open music dialog, kept as fields so the adapter callback and both toggle
         * listeners update the same views.
         */
        private ImageView play_music;
        /**
         * Playing state of the music dialog: true shows the speaker and play icons, false the
         * muted speaker and pause icons.
         */
        private boolean play_musics;
        private ImageView speaker_music;
        cls_Prefs pr = null;
        /**
         * Set by the voice-guide and coach-tip listeners while they change the mute switch, so the
         * mute listener does not force both sub-switches to its own state.
         */
        boolean boolOtherClick = false;

        /**
         * Shows a stepper dialog for one of two second values: a countdown bounded 10 to 15, or a
         * rest between sets bounded 5 to 180, starting from the stored value. The value changes
         * only through the step buttons. Set saves it and shows it in tvDuration, for example as
         * "12 secs"; Cancel discards it.
         */
        public void setDurationDialog(final Context context, final String type, final TextView tvDuration) {
            pr = new cls_Prefs(context);

            final Dialog dialog = new Dialog(context);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dl_set_duration);
            //noinspection ConstantConditions
            dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            TextView tvTitle = (TextView) dialog.findViewById(R.id.tvDlDurationTitle);
            final TextView tvDurations = (TextView) dialog.findViewById(R.id.tvDurations);
            TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
            TextView tvSet = (TextView) dialog.findViewById(R.id.tvSet);
            ImageButton btnPrev = (ImageButton) dialog.findViewById(R.id.btnPrev);
            ImageButton btnNext = (ImageButton) dialog.findViewById(R.id.btnNext);

            if (type.equals(DL_COUNT_DOWN_TIME)) {
                tvTitle.setText("Set duration (10 ~ 15 secs)");
                duration = new cls_Prefs(context).Get_CountDownSec();
                maxDuration = 15;
                minDuration = 10;
            } else if (type.equals(DL_REST_SET)) {
                tvTitle.setText(context.getString(R.string.set_duration_5_180_secs));
                if (pr == null) {
                    pr = new cls_Prefs(context);
                }

                duration = pr.Get_RestSec();
                maxDuration = 180;
                minDuration = 5;
            }

            // Shown here as a bare number; the " secs" suffix is added only to the caller's
            // TextView when Set is pressed.
            tvDurations.setText(duration + "");

            // While held, the value steps at most once every 500 ms
            btnPrev.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    try {
                        Long event_millis = System.currentTimeMillis();
                        // The first event of a press always steps because startMillis is 0. Later
                        // events of the same press step only once the window has passed, and the
                        // floor check stops the value at minDuration, e.g. 11 becomes 10 and then
                        // stays 10.
                        if (startMillis == 0 || event_millis - startMillis > 500) {
                            startMillis = event_millis;

                            if (duration > minDuration) {
                                duration -= 1;
                                tvDurations.setText(duration + "");
                            }
                        }

                        // Clearing the timer on release lets the next press step at once. The
                        // release event itself can still step first if the window has already
                        // passed.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            startMillis = 0L;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning false leaves the event unconsumed, so the button still gets it for
                    // its normal pressed handling.
                    return false;
                }
            });

            btnNext.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    try {
                        Long event_millis = System.currentTimeMillis();
                        if (startMillis == 0 || event_millis - startMillis > 500) {
                            startMillis = event_millis;

                            // Mirror of the Prev listener, capped at maxDuration; e.g. at 180 in
                            // rest mode further presses change nothing.
                            if (duration < maxDuration) {
                                duration += 1;
                                tvDurations.setText(duration + "");
                            }
                        }

                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            startMillis = 0L;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            tvSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Saves under the preference that matches the dialog type, then writes the
                        // caller's label.
                        if (type.equals(DL_COUNT_DOWN_TIME)) {
                            if (pr == null) {
                                pr = new cls_Prefs(context);
                            }

                            pr.Set_CountDownSec(duration);
                        } else if (type.equals(DL_REST_SET)) {
                            if (pr == null) {
                                pr = new cls_Prefs(context);
                            }

                            pr.Set_RestSec(duration);
                        }

                        tvDuration.setText(duration + " secs");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sits outside the try, so the dialog closes even when saving threw.
                    dialog.cancel();
                }
            });
            dialog.show();
        }

        /**
         * Shows the sound switches with three linked rules: turning either sub-switch on turns
         * mute off, turning off the last enabled one turns mute on, and toggling mute directly
         * sets both sub-switches to the opposite state.
         */
        public void soundOptionDialog(final Context context, final res result) {
            boolOtherClick = false;
            // This local pr shadows the field, so the listeners below use this instance.
            final cls_Prefs pr = new cls_Prefs(context);

            final Dialog dialog = new Dialog(context);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dl_sound_option);
            Objects.requireNonNull(dialog.getWindow()).setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            final Switch swtMute = (Switch) dialog.findViewById(R.id.swtMute);
            final Switch swtVoiceGuide = (Switch) dialog.findViewById(R.id.swtVoiceGuide);
            final Switch swtCoachTips = (Switch) dialog.findViewById(R.id.swtCoachTips);
            TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);

            // Each sub-switch shows its stored flag directly: checked means the flag read true.
            swtVoiceGuide.setChecked(pr.Get_MuteVocal());
            swtCoachTips.setChecked(pr.Get_MuteBeep());

            // Mute is derived from the two flags rather than read back: with both false it is
            // shown on, otherwise off, and the result is written to preferences.
            if (!pr.Get_MuteBeep() && !pr.Get_MuteVocal()) {
                swtMute.setChecked(true);
                pr.setSoundMute(true);
            } else {
                swtMute.setChecked(false);
                pr.setSoundMute(false);
            }
            // When the stored mute flag reads true, both sub-switches are shown off as well.
            if (pr.getSoundMute()) {
                swtMute.setChecked(true);
                swtCoachTips.setChecked(false);
                swtVoiceGuide.setChecked(false);
            }

            // Listeners are attached after the initial setChecked calls, so setting up the state
            // above fires none of them.
            swtMute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isMute) {
                    try {
                        // A direct toggle stores mute and drives both sub-switches, whose own
                        // listeners then store their flags. When the change came from a
                        // sub-switch, boolOtherClick is true, so only mute is stored and the
                        // switch the user touched keeps its new state.
                        if (isMute) {
                            pr.setSoundMute(true);
                            if (!boolOtherClick)
                            {
                                swtVoiceGuide.setChecked(false);
                                swtCoachTips.setChecked(false);
                            }
                        } else {
                            pr.setSoundMute(false);
                            if (!boolOtherClick)
                            {
                                swtVoiceGuide.setChecked(true);
                                swtCoachTips.setChecked(true);
                            }
                        }
                        // Reset here as well, because a sub-switch listener's swtMute.setChecked
                        // call runs this listener synchronously before that listener returns.
                        boolOtherClick = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            swtVoiceGuide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        // Raised before touching swtMute, so the mute listener, which the Switch
                        // runs synchronously from setChecked, does not overwrite this switch.
                        // Trace: the voice guide is turned off while coach tips are off, its flag
                        // is stored as false, mute is switched on, and the mute listener stores
                        // only mute.
                        boolOtherClick = true;
                        if (isChecked){
                            swtMute.setChecked(false);
                            pr.setSoundMute(false);
                        }
                        pr.Set_MuteVocal(isChecked);

                        if (!isChecked && !pr.Get_MuteBeep()) {
                            swtMute.setChecked(true);
                        }
                        boolOtherClick = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Same logic as the voice-guide listener, with the two flags swapped.
            swtCoachTips.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        boolOtherClick = true;
                        if (isChecked){
                            swtMute.setChecked(false);
                            pr.setSoundMute(false);
                        }
                        pr.Set_MuteBeep(isChecked);

                        if (!isChecked && !pr.Get_MuteVocal()) {
                            swtMute.setChecked(true);
                        }
                        boolOtherClick = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            dialog.show();

            // Visibility is reported only once the dialog is actually showing.
            if (dialog.isShowing()) {
                result.show(true);
            }
            // Dialog.cancel also dismisses, so both the OK button and the back key reach this
            // listener.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog1) {
                    result.show(false);
                }
            });
        }

        /**
         * Name of the last track the adapter reported; it is empty until then and is passed with
         * every play call.
         */
        private String nameMusic="";
        /**
         * Shows the music panel with the track list from getvalues_responce.myMusiclist and
         * playback controls. The starting play state comes from Get_MuteMusic and is sent once
         * through resMusic.play before any tap; after that, the play icon and the speaker icon
         * both toggle the same state.
         */
        public void musicOptionDialog(final Activity activity, final resMusic resMusic) {
            boolOtherClick = false;
            final cls_Prefs pr = new cls_Prefs(activity);

            final Dialog dialog = new Dialog(activity);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_music);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            RelativeLayout rec_rec_dialog = (RelativeLayout)dialog.findViewById(R.id.rec_rec_dialog);

            RecyclerView my_recycler_view = (RecyclerView) dialog.findViewById(R.id.my_recycler_viewMusic);
            my_recycler_view.setLayoutManager(new LinearLayoutManager(activity));
            // The adapter reports play-state and name changes. Its play callback sets the state
            // from the reported value rather than toggling it, and uses the play_music and
            // speaker_music fields, which are assigned below before the dialog is shown.
            adapter_music adapter = new adapter_music(activity, new adapter_music.playMusic() {
                @Override
                public void play(int pos, Const.StateMusic data) {
                    if (data.equals(Const.StateMusic.play)){
                        play_musics=true;speaker_music.setImageResource(R.drawable.speaker);play_music.setImageResource(R.drawable.play);
                        resMusic.play(play_musics,nameMusic);
                    }else {
                        play_musics=false;speaker_music.setImageResource(R.drawable.speaker_mute);play_music.setImageResource(R.drawable.pause);
                        resMusic.play(play_musics,nameMusic);
                    }
                }

                @Override
                public void MusicName(String name) {
                    nameMusic = name;
                    resMusic.nameMusic(name);
                }
            });
            adapter.getlist(getvalues_responce.myMusiclist);
            my_recycler_view.setAdapter(adapter);
            // With no tracks the list container is hidden, but being INVISIBLE rather than GONE it
            // still takes its layout space.
            if (adapter.getItemCount() == 0){
                rec_rec_dialog.setVisibility(View.INVISIBLE);
            }else {
                rec_rec_dialog.setVisibility(View.VISIBLE);
            }
            ImageView close_music = (ImageView)dialog.findViewById(R.id.close_music);
            ImageView next_music = (ImageView)dialog.findViewById(R.id.next_music);
            play_music = (ImageView)dialog.findViewById(R.id.play_music);
            ImageView pev_music = (ImageView)dialog.findViewById(R.id.pev_music);
            speaker_music = (ImageView)dialog.findViewById(R.id.speaker_music);

            play_musics = pr.Get_MuteMusic();
            if (play_musics){speaker_music.setImageResource(R.drawable.speaker);play_music.setImageResource(R.drawable.play);}
            else {speaker_music.setImageResource(R.drawable.speaker_mute);play_music.setImageResource(R.drawable.pause);}
            resMusic.play(play_musics,nameMusic);

            play_music.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap flips the state, swaps both icons and passes the new state with the
                    // current track name. For example, while playing, a tap sends play(false,
                    // name) and shows the muted speaker and pause icons.
                    if (play_musics){play_musics=false;speaker_music.setImageResource(R.drawable.speaker_mute);play_music.setImageResource(R.drawable.pause);
                        resMusic.play(play_musics,nameMusic);
                    }
                    else {
                        play_musics=true;speaker_music.setImageResource(R.drawable.speaker);play_music.setImageResource(R.drawable.play);
                        resMusic.play(play_musics,nameMusic);
                    }
                }
            });
            // Same toggle as the play icon, so either view pauses or resumes.
            speaker_music.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (play_musics){play_musics=false;speaker_music.setImageResource(R.drawable.speaker_mute);play_music.setImageResource(R.drawable.pause);
                        resMusic.play(play_musics,nameMusic);
                    }
                    else {
                        play_musics=true;speaker_music.setImageResource(R.drawable.speaker);play_music.setImageResource(R.drawable.play);
                        resMusic.play(play_musics,nameMusic);
                    }
                }
            });
            // The skip buttons only forward the request; the adapter's selection and nameMusic are
            // not changed here.
            next_music.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resMusic.next(true);
                }
            });
            pev_music.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resMusic.prive(true);
                }
            });
            dialog.show();

            if (dialog.isShowing()) {
                resMusic.show(true);
            }
            // Close dismisses rather than cancels; either way the dismiss listener reports
            // show(false).
            close_music.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog1) {
                    resMusic.show(false);
                }
            });
        }
    }

    /**
     * Callback for the sound dialog's visibility.
     */
    public interface res{
        void show(boolean status);
    }
    /**
     * Callbacks from the music dialog: visibility, skip forward and back, play state with the
     * current track name, and track-name changes.
     */
    public interface resMusic{
        void show(boolean status);
        void next(boolean status);
        void prive(boolean status);
        void play(boolean status,String name);
        void nameMusic(String name);
    }
}
