package github.com;

import android.app.Application;

import com.quck.const_attib.CardBoard;
import com.quck.const_attib.Const_Uart_Attib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Talk to the serial card board: card in, reset, APDUs, swipes, keys. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardServerTest {
    private final Const_Uart_Attib uart = new Const_Uart_Attib();
    private final CardBoard board = new CardBoard(uart);
    private final CardServer server = new CardServer(uart, board);

    @Test
    public void insertedCardIsResetAndAnswersApdus() {
        assertFalse(server.CardIsInsert());
        board.insertCard(0x3B, 0x6E, 0x00);
        assertTrue(server.WaitCardInsert());
        assertArrayEquals(new int[]{0x3B, 0x6E, 0x00}, server.CardReset());
        int[] select = {0x00, 0xA4, 0x04, 0x00, 0x08};
        board.answerApdu(select, 0x6F, 0x10, 0x90, 0x00);
        assertArrayEquals(new int[]{0x6F, 0x10, 0x90, 0x00}, server.CardApduExchangeSub(select));
        assertArrayEquals(new int[]{0x6A, 0x82}, server.CardApduExchangeSub(new int[]{0x00, 0xB2, 0x01, 0x0C, 0x00}));
    }

    @Test
    public void swipeArrivesAfterTheReaderIsOpened() {
        assertTrue(server.MSR_Open());
        assertEquals(0, server.MSR_CheckIsSwaped().length);
        board.swipe(";6222021234567890123=2512?");
        int[] tracks = server.MSR_Wait_Swape();
        StringBuilder text = new StringBuilder();
        for (int c : tracks) {
            text.append((char) c);
        }
        assertEquals(";6222021234567890123=2512?", text.toString());
        assertTrue(server.MSR_Close());
    }

    @Test
    public void swipeIsFoundAfterAStatusPollWhileTheReaderIsOpen() throws Exception {
        assertTrue(server.MSR_Open());
        server.SecureGetStatus();
        board.swipe(";6222021234567890123=2512?");
        // waits on a thread of its own: the board's clock stands still here, so a wait for the wrong
        // frame would never time out
        FutureTask<int[]> tracks = new FutureTask<>(server::MSR_Wait_Swape);
        new Thread(tracks).start();
        assertArrayEquals(";6222021234567890123=2512?".chars().toArray(), tracks.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void keysAreStoredInTheirSlots() {
        int[] key = {1, 2, 3, 4, 5, 6, 7, 8};
        assertFalse("slot 0 is refused", server.key_download(0, key, 8));
        assertTrue(server.key_download(2, key, 8));
        assertArrayEquals(key, server.key_upload(2, new int[0], 8));
    }
}
