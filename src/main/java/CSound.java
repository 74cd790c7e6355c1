/*
 * Keeps one MIDI player per numbered slot. initializeSound must run first, because the array
 * starts with no slots. loadMIDI then fills a slot from a class resource. prefetch, play and stop
 * act on that slot and swallow any exception, so a slot that is null or out of range does nothing.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/*******************************************************************************
Description:  Sonido MIDI, un reproductor por cada posicion
*******************************************************************************/
public class CSound {

    boolean m_bSoundEnabled = false;
    /**
     * Stays empty until initializeSound sizes it, so every index fails before that call.
     */
    Player[] m_Players = new Player[0];

    public void initializeSound(byte slots) {
        m_Players = new Player[slots];
    }

    public void loadMIDI(String file, byte index) {
        try {
            m_Players[index] = Manager.createPlayer(getClass().getResourceAsStream(file), "audio/midi");
        } catch (Exception e) {
            // A null slot marks a failed load. deallocate and getPlayerState check for null, and
            // the other calls absorb the NullPointerException.
            m_Players[index] = null;
        }
    }

    public void prefetch(byte index) {
        try {
            m_Players[index].prefetch();
        } catch (Exception e) {
        }
    }

    public void play(byte index) {
        try {
            m_Players[index].start();
        } catch (Exception e) {
        }
    }

    public void stop(byte index) {
        try {
            m_Players[index].stop();
        } catch (Exception e) {
        }
    }

    public void deallocate(byte index) {
        if (m_Players[index] != null) {
            // The slot is closed and cleared, so a later loadMIDI can refill it and getPlayerState
            // reports 0.
            m_Players[index].close();
            m_Players[index] = null;
        }
    }

    /**
     * 2 while the player of this slot is playing, 0 otherwise.
     */
    public int getPlayerState(byte index) {
        if (m_Players[index] != null && m_Players[index].getState() == Player.STARTED) {
            return 2;
        }
        return 0;
    }
}
