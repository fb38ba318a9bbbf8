/*
 * Polls the magnetic stripe, contact chip and contactless readers until a card appears, the
 * timeout passes or another thread stops the poll, and returns a PollingResult. getInstance must
 * run first, because it creates the shared lock and resets the readers. polling holds that lock,
 * so only one poll runs at a time. stopPolling and setIsPause act on it from another thread
 * through the isStop and isPause flags.
 */
package com.pax.cocoa.posapi.cardReader;

import android.os.SystemClock;
import android.util.Log;

import com.pax.api.IccException;
import com.pax.api.IccManager;
import com.pax.api.MagException;
import com.pax.api.MagManager;
import com.pax.api.PiccException;
import com.pax.api.PiccManager;

public class Helper {
  private static final byte SLOT_ICC = 0x00;
  public static Helper instance;
  private static String LOG_TAG = "CocoaBean.CardReaderHelper";
  /**
   * Created in getInstance together with the singleton, so polling can only lock on it once
   * getInstance has run.
   */
  private static Object lock;
  /**
   * Volatile so the polling loop sees a stopPolling call made from another thread.
   */
  private volatile boolean isStop = false;
  private boolean isPause = false;

  /**
   * The first call closes and reopens the magnetic reader and closes the contactless reader.
   * Exceptions are only printed, and a MagException skips the PICC close.
   */
  public static synchronized Helper getInstance() {
    if (instance == null) {
      instance = new Helper();
      lock = new Object();

      try {
            MagManager.getInstance().magClose();
            MagManager.getInstance().magOpen();

          PiccManager.getInstance().piccClose();

      } catch (MagException e) {
        e.printStackTrace();
      }
      catch (PiccException e) {
        e.printStackTrace();
      }

    }
    return instance;
  }

  /**
   * readerType's byte is a bit mask, and a reader is polled only when all of its bits are set.
   * timeout is in milliseconds, and zero or less waits until stopPolling. Each pass checks MAG,
   * then ICC, then PICC, so a swipe wins over an inserted card.
   */
  public PollingResult polling(EReaderType readerType, int timeout) {

    synchronized (lock) {
      long time = System.currentTimeMillis();
      // Cleared on entry, so a stop or pause requested before this call is lost.
      isStop = false;
      isPause = false;

      byte type = readerType.getEReaderType();

      PollingResult result = new PollingResult();

      try 
      {
          if ((EReaderType.MAG.getEReaderType() & type) == EReaderType.MAG.getEReaderType()) {
              MagManager.getInstance().magReset();
          }
          if ((EReaderType.PICC.getEReaderType() & type) == EReaderType.PICC.getEReaderType()) {
              PiccManager.getInstance().piccOpen();
          }

          while (!isStop) 
          {
            // Example: with timeout 30000, the first pass after 30000 ms returns TIMEOUT.
            if (timeout > 0 && (System.currentTimeMillis() - time) > timeout) 
            {
                result.setOperationType(EOperationType.TIMEOUT);
                result.setReaderType(readerType);
                if ((EReaderType.PICC.getEReaderType() & type) == EReaderType.PICC.getEReaderType()) {
                    PiccManager.getInstance().piccClose();
                }
                return result;
            }
            if ((EReaderType.MAG.getEReaderType() & type) == EReaderType.MAG.getEReaderType()
                    && MagManager.getInstance().magSwiped()) 
            {
              Log.d("ipps","mag.isswiped()");
              boolean isnull=true;

              // read again while all three tracks come back empty
              do 
              {
                MagManager.TrackInfo tr=MagManager.getInstance().magRead();

                Log.d(LOG_TAG,"mag.read()");

                result.setOperationType(EOperationType.OK);
                result.setReaderType(EReaderType.MAG);
                result.setTrack1(tr.track1);
                result.setTrack2(tr.track2);
                result.setTrack3(tr.track3);

                if(  (tr.track1.equals(""))   &&   (tr.track2.equals(""))   && (tr.track3.equals("")) )    
                {
                    isnull=true;
                    Log.d(LOG_TAG,"isnull=true");
                }
                else
                {
                 isnull=false;
                }

              }while(isnull && !isStop && !(timeout > 0 && (System.currentTimeMillis() - time) > timeout));

              // If the tracks stayed empty until a stop or the timeout, the outer loop then exits
              // or returns TIMEOUT.
              if (isnull) {
                continue;
              }

              if ((EReaderType.PICC.getEReaderType() & type) == EReaderType.PICC.getEReaderType()) 
              {
                  PiccManager.getInstance().piccClose();
              }
              return result;
            }
            if ((EReaderType.ICC.getEReaderType() & type) == EReaderType.ICC.getEReaderType()
                    && IccManager.getInstance().iccDetect(SLOT_ICC)) 
            {
                result.setOperationType(EOperationType.OK);
                result.setReaderType(EReaderType.ICC);

                if ((EReaderType.PICC.getEReaderType() & type) == EReaderType.PICC.getEReaderType()) {
                    PiccManager.getInstance().piccClose();
                }
                return result;
            }
            if ((EReaderType.PICC.getEReaderType() & type) == EReaderType.PICC.getEReaderType()) 
            {
              PiccManager.PiccCardInfo piccResult;
              piccResult = PiccManager.getInstance().piccDetect((byte)1);
              // A non-null card info means a contactless card answered, and its serial info goes
              // into the result.
              if (piccResult != null) {
                result.setOperationType(EOperationType.OK);
                result.setReaderType(EReaderType.PICC);
                result.setSerialInfo(piccResult.SerialInfo);

                return result;
              }
            }
          }

          SystemClock.sleep(100);
      }
      catch (MagException e) {
        result.setOperationType(EOperationType.ERROR);
        result.setReaderType(EReaderType.MAG);
        e.printStackTrace();
      }
      catch (PiccException e) {
        result.setOperationType(EOperationType.ERROR);
        result.setReaderType(EReaderType.PICC);
        e.printStackTrace();
      }
      catch (IccException e) {
        result.setOperationType(EOperationType.ERROR);
        result.setReaderType(EReaderType.ICC);
        e.printStackTrace();
      }

      // Pause beats cancel. Only isStop ends the loop, so to get PAUSE a caller sets isPause and
      // then calls stopPolling.
      if (isPause) {
        result.setOperationType(EOperationType.PAUSE);
      } else if (isStop) {
        result.setOperationType(EOperationType.CANCEL);
      }

      // Reached after a stop or an exception; the contactless reader is closed whichever readers
      // were polled.
      try {
        PiccManager.getInstance().piccClose();
      } catch (PiccException e) {
        e.printStackTrace();
      }

      return result;
    }
  }

  public void setIsPause(boolean isPause) {
    this.isPause = isPause;
  }

  public void stopPolling() {
    isStop = true;
  }

}
