/*
 * Lists music tracks and lets each row download, play or pause a track, in one of two modes. When
 * a download list has been given through getlist, rows show "Music <id>", and a track counts as
 * present when "music_<id>.mp3" appears in the music directory. Otherwise rows show the file names
 * found in that directory, sorted without regard to case. Clicks go to the playMusic controller.
 * MyService reports the playing file back through playPosition, which updates Const.positionMusic
 * so the row icons can be redrawn. CustomModel calls stateChanged to rerun the download of the row
 * that was clicked last, which is kept in static fields.
 */
package com.selnevia.breast_workout02.Adapter_Program;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.esafirm.rxdownloader.RxDownloader;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.ads.cls_varAds;
import com.selnevia.breast_workout02.cls.MyService;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.CustomModel;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class adapter_music extends RecyclerView.Adapter<adapter_music.ViewHolder>
        implements CustomModel.OnCustomStateListener, MyService.playMusicService {

    public playMusic playMusicFromTopControler;
    private Context context;
    private cls_Prefs pre;
    private boolean playOrPause_music;
    private List<cls_varAds> myMusic_listDownloads = new ArrayList<>();
    /**
     * Only this one storage permission is checked and requested before a download starts.
     */
    private static String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * These are static, so the row that was clicked last is shared by every instance; stateChanged
     * uses them to retry the download for that row.
     */
    private static ViewHolder catch_holder;
    private static int catchPostion;
    private ArrayList<String> listMusic_inDirectory = new ArrayList<>();
    private File extStorageDir = new File(Const.path);

    public adapter_music(Context _context, playMusic _playMusicFromTopControler) {
        context = _context;

        // The adapter registers itself with CustomModel and with MyService, so both of them call
        // back into whichever instance was built last.
        CustomModel.getInstance().setListener(this);
        playMusicFromTopControler = _playMusicFromTopControler;

        // lets the service report the playing position by music name
        MyService.playServicePosition = this;

        getListDirectoryMusic();

        pre = new cls_Prefs(context);
        playOrPause_music = pre.Get_MuteMusic();
    }

    /**
     * Refills the directory listing in place. If the folder is missing or can't be read, list()
     * returns null and the list stays empty.
     */
    private void getListDirectoryMusic() {

        if (listMusic_inDirectory != null)
            listMusic_inDirectory.clear();

        String[] arrSDListDirectory = extStorageDir.list();

        if (arrSDListDirectory != null) {

            listMusic_inDirectory.addAll(Arrays.asList(arrSDListDirectory));

            Collections.sort(listMusic_inDirectory, String.CASE_INSENSITIVE_ORDER);
        }
    }

    /**
     * A non-empty list switches the adapter into download mode, and getItemCount then counts this
     * list instead of the directory files.
     */
    public void getlist(List<cls_varAds> list) {
        myMusic_listDownloads = list;
    }

    @Override
    public void stateChanged() {
        downloads(catch_holder, catchPostion);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_music, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // These views are reset on every bind because holders are recycled and may still carry the
        // icon of another row.
        holder.txt_link.setText("  ");
        holder.img_downloas.setImageResource(R.drawable.icon_setting_downloadtts);


        if (myMusic_listDownloads != null && myMusic_listDownloads.size() > 0)
            holder.txt_name.setText("Music " + (myMusic_listDownloads.get(position).getId()));
        else
            holder.txt_name.setText(listMusic_inDirectory.get(position));

        setImageAction(holder, position);

        holder.img_downloas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click uses the position captured at bind time, and it also saves the row for
                // a later stateChanged retry.
                catchPostion = position;
                catch_holder = holder;

                playOrPause_music = pre.Get_MuteMusic();

                if (myMusic_listDownloads != null && myMusic_listDownloads.size() > 0) {

                    if (!existFile(myMusic_listDownloads, position)) {

                        // The tag works as an in-progress mark: it is set to "false" once a
                        // download starts and set back to "true" on error or on completion, so
                        // repeated taps don't queue the same file twice.
                        if (holder.img_downloas.getTag() != "false")
                            downloads(holder, position);

                        holder.img_downloas.setTag("false");

                    } else {

                        String file_music_name = "music_" + (myMusic_listDownloads.get(position).getId()) + ".mp3";
                        checkMusic(file_music_name, position);
                    }
                } else {

                    String file_music_name = listMusic_inDirectory.get(position);
                    checkMusic(file_music_name, position);
                }
            }
        });
    }

    /**
     * Sends the file name to the controller and then decides the action. A tap on the row that is
     * already current plays it when the stored music flag is false and pauses it when the flag is
     * true. A tap on any other row always plays.
     */
    private void checkMusic(String file_music_name, int position) {

        playMusicFromTopControler.MusicName(file_music_name);

        if (position == Const.positionMusic) {

            if (!playOrPause_music)
                playMusicFromTopControler.play(position, Const.StateMusic.play);
            else
                playMusicFromTopControler.play(position, Const.StateMusic.pause);

        } else {
            playMusicFromTopControler.play(position, Const.StateMusic.play);
        }
        // Every row is redrawn, so the icons and the pulse move to the row that is now current.
        notifyDataSetChanged();
    }

    /**
     * The stored flag is read again for each bind. Only the current row with the flag set shows
     * the playing icon and the pulse; every other row shows the pause icon. A track that is not
     * yet on disk shows the download icon in its place.
     */
    private void setImageAction(ViewHolder holder, int position) {

        holder.voice_Pulse.setVisibility(View.INVISIBLE);
        pre = new cls_Prefs(context);
        playOrPause_music = pre.Get_MuteMusic();

        if (Const.positionMusic == position && playOrPause_music) {

            holder.img_downloas.setImageResource(R.drawable.play_music_sport);
            holder.voice_Pulse.setVisibility(View.VISIBLE);

        } else {

            holder.img_downloas.setImageResource(R.drawable.pause_music_sport);
            holder.voice_Pulse.setVisibility(View.INVISIBLE);
        }

        // not downloaded yet: show the download icon
        if ((existFile(myMusic_listDownloads, position) == false)) {
            holder.img_downloas.setImageResource(R.drawable.icon_setting_downloadtts);

        }
    }

    /**
     * Does nothing when the storage permission is missing, apart from asking for it, so the user
     * has to tap again after granting it.
     */
    private void downloads(ViewHolder holder, int position) {

        if (checkPermissions(context)) {
            CreateDirectory();

            RxDownloader rxDownloader = new RxDownloader(context);

            Uri uri_download = Uri.parse(myMusic_listDownloads.get(position).getLink());

            DownloadManager.Request request = new DownloadManager.Request(uri_download);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setTitle("music Sport !!!");
            request.setVisibleInDownloadsUi(true);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

            String file_name = "music_" + (myMusic_listDownloads.get(position).getId()) + ".mp3";
            // The file goes under Const.pathMain in a selnevia subfolder, named after the track
            // id, for example "music_7.mp3" for id 7. existFile later looks for that same name.
            request.setDestinationInExternalPublicDir((Const.pathMain), "/selnevia/" + file_name);
            rxDownloader.download(request)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The wait icon appears as soon as the subscription begins; the icon
                            // and the tag are then settled in onError or onComplete.
                            holder.img_downloas.setImageResource(R.drawable.icon_wait);

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            holder.img_downloas.setImageResource(R.drawable.cancel);
                            holder.img_downloas.setTag("true");
                        }

                        @Override
                        public void onComplete() {

                            try {
                                holder.img_downloas.setImageResource(R.drawable.pause_music_sport);
                                // After a finished download, every file in the music folder whose
                                // name contains "-" is deleted. The listing is then reloaded and
                                // all rows redrawn, so existFile sees the new file. Any exception
                                // in this block is ignored.
                                File[] files = extStorageDir.listFiles();
                                holder.img_downloas.setTag("true");
                                for (File file : files) {
                                    if (file.getName().contains("-")) {
                                        file.delete();
                                    }
                                }

                                getListDirectoryMusic();
                                notifyDataSetChanged();

                            } catch (Exception ex) {

                            }
                        }

                        @Override
                        public void onNext(String s) {


                        }
                    });
        }
    }

    /**
     * Returns false when the directory listing is empty, and true in directory mode, where each
     * row is itself a file on disk. Otherwise it looks for "music_<id>.mp3" in the listing, for
     * example id 3 is found only if "music_3.mp3" was listed.
     */
    private boolean existFile(List<cls_varAds> listDownloadMusic, int position) {

        if (listMusic_inDirectory != null && listMusic_inDirectory.size() != 0) {

            if (listDownloadMusic != null && listDownloadMusic.size() != 0) {

                String name_music = "music_" + (listDownloadMusic.get(position).getId()) + ".mp3";

                boolean FileExist = false;

                for (String Fname : listMusic_inDirectory) {

                    if (Fname.equals(name_music)) {
                        FileExist = true;
                        break;
                    }
                }
                return FileExist;
            } else {
                return true;
            }
        }
        return false;
    }

    public static void CreateDirectory() {

        File folder = new File(Const.path);
        if (!folder.exists()) {
            folder.mkdirs();

        }
    }

    /**
     * Returns true only when every permission is already granted. Otherwise it requests the
     * missing ones with request code 100 and returns false, which needs the context to be an
     * Activity.
     */
    public static boolean checkPermissions(Context context) {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(context, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions((Activity) context, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
            return false;
        }
        return true;
    }

    @Override
    public int getItemCount() {

        // The download list takes priority over the directory listing, and 0 rows are shown when
        // both are empty or null.
        if (myMusic_listDownloads != null && myMusic_listDownloads.size() > 0) {

            return myMusic_listDownloads.size();

        } else if (listMusic_inDirectory != null && listMusic_inDirectory.size() > 0) {

            return listMusic_inDirectory.size();
        }
        return 0;
    }

    /**
     * Maps the file name from the service back to a row index. In download mode the name is
     * matched against the "music_<id>.mp3" names built in list order. In directory mode it is
     * matched against the sorted listing. Only when both lists are empty is the given position
     * used. A name that isn't found makes indexOf return -1, so no row is marked as current.
     */
    @Override
    public void playPosition(int position, String file_name) {

        if (myMusic_listDownloads != null && myMusic_listDownloads.size() > 0) {

            List<String> list_name_music = new ArrayList<>();

            for (cls_varAds listModel : myMusic_listDownloads) {
                String name_music = "music_" + (listModel.getId()) + ".mp3";
                list_name_music.add(name_music);
            }

            Const.positionMusic = list_name_music.indexOf(file_name);

        } else if (listMusic_inDirectory != null && listMusic_inDirectory.size() > 0) {

            Const.positionMusic = listMusic_inDirectory.indexOf(file_name);

        } else
            Const.positionMusic = position;


        playMusicFromTopControler.MusicName(file_name);
        notifyDataSetChanged();

    }

    /**
     * Callbacks into the screen that owns the player: play receives a row index together with the
     * play or pause state, and MusicName receives the file name of the selected track.
     */
    public interface playMusic {

        void play(int posotion, Const.StateMusic state_play_pause);

        void MusicName(String name_cuurent_Music);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_downloas;
        private TextView txt_link, txt_name;
        private AVLoadingIndicatorView voice_Pulse;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            txt_link = (TextView) itemView.findViewById(R.id.txt_link);
            voice_Pulse = (AVLoadingIndicatorView) itemView.findViewById(R.id.voice_Pulse);
            img_downloas = (ImageView) itemView.findViewById(R.id.img_downloas);
        }
    }
}
