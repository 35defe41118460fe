package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.LayoutMusicPlayControllerBinding;

/**
 * Play/pause, last and next buttons with the name of the song. The play button turns between
 * playing and paused and tells the listener.
 */
public class LayoutMusicPlayController extends FrameLayout {
    public LayoutMusicPlayControllerBinding binding;
    private OnPlayListener onPlayListener;
    private boolean playing;
    private boolean phoneLocalMusic = true;

    public LayoutMusicPlayController(Context context) {
        this(context, null);
    }

    public LayoutMusicPlayController(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutMusicPlayControllerBinding.inflate(LayoutInflater.from(context), this, true);
        showPaused();
        binding.ivPlay.setOnClickListener(v -> {
            if (playing) {
                showPaused();
                if (onPlayListener != null) onPlayListener.onPause();
            } else {
                showPlaying();
                if (onPlayListener != null) onPlayListener.onPlay();
            }
        });
        binding.ivMusicLast.setOnClickListener(v -> {
            if (onPlayListener != null) onPlayListener.onLast();
        });
        binding.ivMusicNext.setOnClickListener(v -> {
            if (onPlayListener != null) onPlayListener.onPlayNext();
        });
    }

    public void setOnPlayListener(OnPlayListener listener) {
        onPlayListener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void showPlaying() {
        playing = true;
        binding.ivPlay.setImageResource(R.mipmap.ic_music_pause);
        binding.layoutMusicScore.setVisibility(phoneLocalMusic ? VISIBLE : INVISIBLE);
    }

    public void showPaused() {
        playing = false;
        binding.ivPlay.setImageResource(R.mipmap.ic_music_play);
        binding.layoutMusicScore.setVisibility(INVISIBLE);
    }

    public void showPlayState() {
        showPlaying();
    }

    public void showPauseState() {
        showPaused();
    }

    public void setMusicName(String name) {
        binding.tvMusicName.setText(name);
    }

    /**
     * False when the music plays on the watch rather than the phone: the score bars then stay
     * hidden.
     */
    public void setPhoneLocalMusic(boolean phoneLocalMusic) {
        this.phoneLocalMusic = phoneLocalMusic;
        binding.layoutMusicScore.setVisibility(playing && phoneLocalMusic ? VISIBLE : INVISIBLE);
    }

    public void setPlayBackground(int colorRes) {
        binding.container.setBackgroundColor(getResources().getColor(colorRes, null));
    }

    public void setPlayLastVisible(boolean visible) {
        binding.ivMusicLast.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPlayNextVisible(boolean visible) {
        binding.ivMusicNext.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Screens name the last/next callbacks differently (onLast, onPlayLast, onPrevious; onPlayNext,
     * onNext); each hands on to the next name, so whichever one a screen overrides is called.
     */
    public interface OnPlayListener {
        void onPlay();

        void onPause();

        default void onLast() {
            onPlayLast();
        }

        default void onPlayLast() {
            onPrevious();
        }

        default void onPrevious() {
        }

        default void onPlayNext() {
            onNext();
        }

        default void onNext() {
        }
    }
}
