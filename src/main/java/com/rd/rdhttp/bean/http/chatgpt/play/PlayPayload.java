/*
 * Groups the parts of a play payload: an AudioItem, an Extension with stream length and trigger
 * id, playBehavior and playerName strings, and a TransitionSound with head and tail URLs. Nested
 * objects are held by reference, so changes made through a getter's result show up in this payload
 * too.
 */
package com.rd.rdhttp.bean.http.chatgpt.play;

@SuppressWarnings("SpellCheckingInspection")
public class PlayPayload {
    
    private AudioItem audioItem;
    private Extension extension;
    
    private String playBehavior;
    private String playerName;
    private TransitionSound _transitionSound;
    
    
    public AudioItem getAudioItem() {
        return audioItem;
    }
    
    public Extension getExtension() {
        return extension;
    }
    
    public String getPlayBehavior() {
        return playBehavior;
    }
    
    public String getPlayerName() {
        return playerName;
    }
    
    /**
     * The accessor names keep the leading underscore of the field.
     */
    public TransitionSound get_transitionSound() {
        return _transitionSound;
    }
    
    
    public void setAudioItem(AudioItem audioItem) {
        this.audioItem = audioItem;
    }
    
    public void setExtension(Extension extension) {
        this.extension = extension;
    }
    
    public void setPlayBehavior(String playBehavior) {
        this.playBehavior = playBehavior;
    }
    
    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }
    
    public void set_transitionSound(TransitionSound _transitionSound) {
        this._transitionSound = _transitionSound;
    }
}
