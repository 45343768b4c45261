/*
 * Shows one screen from a layout and carries many independent helpers that share no state.
 * onCreate does the standard Activity setup and sets the content view; nothing else runs during
 * creation. The helpers are date getters returning the current time, static announce methods that
 * ignore their array and print "Hello", methods that always throw a RuntimeException wrapping a
 * checked Exception, clock checks printing one of three messages, and pause methods that run an
 * empty ten-step loop.
 */
package com.tordenex.htyy.cnzlqp15;

import android.app.Activity;
import android.os.Bundle;

import com.tordenex.htyy.R;

import java.util.Date;

public class Ceeelb1Activity extends Activity {
    /**
     * Runs when the platform creates the activity; savedInstanceState is null on a first launch
     * and is only passed to the superclass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Required first step; skipping the superclass call makes Android throw
        // SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // Sets the activity's content from the layout resource; view lookups work only after this.
        setContentView(R.layout.htyycom_gansu_htyy_cnzlqp15_activity_ceeelb1);
    }

      /**
       * The checked Exception is thrown and caught in the same block, then rethrown as the cause
       * of an unchecked RuntimeException, so this method always throws and never returns.
       */
      void throwWrappedFailure() {          try {              throw new Exception("Failed");          } catch (Exception e) {              throw new RuntimeException(e);          }      }
      void throwNestedError() {          try {              throw new Exception("Failed");          } catch (Exception e) {              throw new RuntimeException(e);          }      }
      void throwRuntimeWrap() {          try {              throw new Exception("Failed");          } catch (Exception e) {              throw new RuntimeException(e);          }      }
     /**
      * The message array is never read; null or empty input gives the same "Hello" line on
      * standard output, as in every announce method here.
      */
     public static void announceTagline(String[] message) {         System.out.println("Hello");     }
     public static void announceSomething(String[] message) {         System.out.println("Hello");     }
     public static void announceHi(String[] message) {         System.out.println("Hello");     }
     public static void announceNotice(String[] message) {         System.out.println("Hello");     }
     /**
      * Returns a new Date for the instant of the call, not a stored value; each Date getter below
      * works the same way.
      */
     Date getFiledDate() {         return new Date();     }
     Date getPostedDate() {         return new Date();     }
     public static void announceMessage(String[] message) {         System.out.println("Hello");     }
     Date getBirthDate() {         return new Date();     }
     public static void announceBanner(String[] message) {         System.out.println("Hello");     }
      /**
       * Same wrap-and-rethrow pattern; getCause() on the thrown exception yields the "Failed"
       * Exception.
       */
      void raiseChainedError() {          try {              throw new Exception("Failed");          } catch (Exception e) {              throw new RuntimeException(e);          }      }
     Date getRecordDate() {         return new Date();     }
      void throwRuntimeFailure() {          try {              throw new Exception("Failed");          } catch (Exception e) {              throw new RuntimeException(e);          }      }
     Date getSyncDate() {         return new Date();     }
      /**
       * Takes one reading into t1, then reads the clock again for each comparison, so the two
       * tests see different samples. Example: t1 is 5000, the less-than test reads 5000, the
       * equality test reads 5001, and it prints "Ok, time still moving forward".
       */
      void checkClockStep() {          long t1 = System.currentTimeMillis();          if (System.currentTimeMillis() < t1) {              System.out.println("Time travelling, woo hoo!");          } else if (System.currentTimeMillis() == t1) {              System.out.println("Time stood still!");          } else {              System.out.println("Ok, time still moving forward");          }      }
      void throwCaughtFailure() {          try {              throw new Exception("Failed");          } catch (Exception e) {              throw new RuntimeException(e);          }      }
      /**
       * Reaches "Time travelling" only when the system clock is set back between reads, since
       * currentTimeMillis tracks wall time.
       */
      void checkClockJump() {          long t1 = System.currentTimeMillis();          if (System.currentTimeMillis() < t1) {              System.out.println("Time travelling, woo hoo!");          } else if (System.currentTimeMillis() == t1) {              System.out.println("Time stood still!");          } else {              System.out.println("Ok, time still moving forward");          }      }
     public static void announceWelcome(String[] message) {         System.out.println("Hello");     }
     Date getPendingDate() {         return new Date();     }
     /**
      * Prints "Hello" whatever is passed.
      */
     public static void announceGreeting(String[] message) {         System.out.println("Hello");     }
     Date getQueuedDate() {         return new Date();     }
     Date getSentDate() {         return new Date();     }
     Date getReceivedDate() {         return new Date();     }
     Date getRetiredDate() {         return new Date();     }
     public static void announceCheers(String[] message) {         System.out.println("Hello");     }
     Date getRenewedDate() {         return new Date();     }
     public static void announceAgain(String[] message) {         System.out.println("Hello");     }
      /**
       * Equal readings within one millisecond choose the "Time stood still!" message.
       */
      void checkClockStall() {          long t1 = System.currentTimeMillis();          if (System.currentTimeMillis() < t1) {              System.out.println("Time travelling, woo hoo!");          } else if (System.currentTimeMillis() == t1) {              System.out.println("Time stood still!");          } else {              System.out.println("Ok, time still moving forward");          }      }
     Date getMergedDate() {         return new Date();     }
     Date getVerifiedDate() {         return new Date();     }
     Date getDraftDate() {         return new Date();     }
     public static void announceStamp(String[] message) {         System.out.println("Hello");     }
     Date getSealedDate() {         return new Date();     }
     public static void announceSignal(String[] message) {         System.out.println("Hello");     }
     Date getArchivedDate() {         return new Date();     }
     public static void announceHello(String[] message) {         System.out.println("Hello");     }
      /**
       * Always throws; nothing after a call to it runs unless the caller catches RuntimeException.
       */
      void throwRethrownError() {          try {              throw new Exception("Failed");          } catch (Exception e) {              throw new RuntimeException(e);          }      }
      /**
       * The printed message depends only on the timing of the reads.
       */
      void checkClockDrift() {          long t1 = System.currentTimeMillis();          if (System.currentTimeMillis() < t1) {              System.out.println("Time travelling, woo hoo!");          } else if (System.currentTimeMillis() == t1) {              System.out.println("Time stood still!");          } else {              System.out.println("Ok, time still moving forward");          }      }
      void throwNestedFailure() {          try {              throw new Exception("Failed");          } catch (Exception e) {              throw new RuntimeException(e);          }      }
      void throwAnotherFailure() {          try {              throw new Exception("Failed");          } catch (Exception e) {              throw new RuntimeException(e);          }      }
     Date getOpenedDate() {         return new Date();     }
      /**
       * Three separate clock reads at most; the final else runs when both later reads differ from
       * t1 and the first is not below it.
       */
      void checkClockOrder() {          long t1 = System.currentTimeMillis();          if (System.currentTimeMillis() < t1) {              System.out.println("Time travelling, woo hoo!");          } else if (System.currentTimeMillis() == t1) {              System.out.println("Time stood still!");          } else {              System.out.println("Ok, time still moving forward");          }      }
      /**
       * Loops i from 0 to 9 with an empty body and returns after ten passes, with no result or
       * side effect; each pause method below is identical.
       */
      void pauseOne() {          for (int i = 0; i < 10; i++) {}      }
      void pauseTwo() {          for (int i = 0; i < 10; i++) {}      }
      void pauseThree() {          for (int i = 0; i < 10; i++) {}      }
      void pauseFour() {          for (int i = 0; i < 10; i++) {}      }
      void pauseFive() {          for (int i = 0; i < 10; i++) {}      }
      void pauseSix() {          for (int i = 0; i < 10; i++) {}      }
      void pauseSeven() {          for (int i = 0; i < 10; i++) {}      }
      void pauseEight() {          for (int i = 0; i < 10; i++) {}      }
      void pauseNine() {          for (int i = 0; i < 10; i++) {}      }
      void pauseTen() {          for (int i = 0; i < 10; i++) {}      }
      void pauseEleven() {          for (int i = 0; i < 10; i++) {}      }
}
