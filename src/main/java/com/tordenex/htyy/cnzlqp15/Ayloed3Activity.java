/*
 * Shows one screen from a layout and carries many small helper methods that read no fields and
 * call no other method. onCreate does the usual Activity setup and sets the content view. The
 * helpers fall into five groups: date getters that return the moment of the call, static printers
 * that ignore their array and print "Hello", methods that always throw an unchecked exception
 * wrapping a checked one, clock checks that print one of three messages, and empty counting loops.
 */
package com.tordenex.htyy.cnzlqp15;

import android.app.Activity;
import android.os.Bundle;

import com.tordenex.htyy.R;

import java.util.Date;

public class Ayloed3Activity extends Activity {
    /**
     * The platform calls this when the activity is created; savedInstanceState is handed on
     * unchanged and is null on a first launch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before anything else here; Android throws SuperNotCalledException if an
        // Activity's onCreate skips the superclass call.
        super.onCreate(savedInstanceState);
        // Inflates the layout into the window; views from it can be looked up only after this
        // call.
        setContentView(R.layout.htyycom_gansu_htyy_cnzlqp15_activity_ayloed3);
    }

     /**
      * Each call builds a new Date from the current system time, so two calls a moment apart may
      * differ; every other Date getter here behaves the same way.
      */
     Date getStartDate() {         return new Date();     }
     /**
      * The array is never read, so null, empty or full input all print the same single line to
      * standard output.
      */
     public static void printHello(String[] name) {         System.out.println("Hello");     }
     Date getDeadlineDate() {         return new Date();     }
     public static void printGreeting(String[] name) {         System.out.println("Hello");     }
      /**
       * Always ends by throwing: the checked Exception "Failed" is caught at once and rethrown as
       * the cause of a RuntimeException, so callers need no throws clause and find the original
       * through getCause().
       */
      void throwRuntimeFailure() {          try {              throw new Exception("Failed");          } catch (Exception e) {              throw new RuntimeException(e);          }      }
      /**
       * Each test calls currentTimeMillis again, so the branches compare different samples.
       * Example: t1 is 1000, the first test reads 1000 (not less), the second reads 1001 (not
       * equal), and the "moving forward" line prints though no time had passed at the first test.
       * The first branch runs only if the wall clock is set back between reads.
       */
      void checkClockSkew() {          long t1 = System.currentTimeMillis();          if (System.currentTimeMillis() < t1) {              System.out.println("Time travelling, woo hoo!");          } else if (System.currentTimeMillis() == t1) {              System.out.println("Time stood still!");          } else {              System.out.println("Ok, time still moving forward");          }      }
     public static void printSignature(String[] input) {         System.out.println("Hello");     }
      /**
       * Same three-way test as checkClockSkew, with a fresh clock read for each comparison.
       */
      void checkClockRewind() {          long t1 = System.currentTimeMillis();          if (System.currentTimeMillis() < t1) {              System.out.println("Time travelling, woo hoo!");          } else if (System.currentTimeMillis() == t1) {              System.out.println("Time stood still!");          } else {              System.out.println("Ok, time still moving forward");          }      }
      /**
       * Two reads within the same millisecond compare equal, which selects the "Time stood still!"
       * line.
       */
      void checkClockTicks() {          long t1 = System.currentTimeMillis();          if (System.currentTimeMillis() < t1) {              System.out.println("Time travelling, woo hoo!");          } else if (System.currentTimeMillis() == t1) {              System.out.println("Time stood still!");          } else {              System.out.println("Ok, time still moving forward");          }      }
     Date getCreationDate() {         return new Date();     }
      /**
       * Same wrap-and-rethrow as throwRuntimeFailure; the stack trace of the cause points into
       * this method.
       */
      void throwWrappedException() {          try {              throw new Exception("Failed");          } catch (Exception e) {              throw new RuntimeException(e);          }      }
      void throwNestedFailureOne() {          try {              throw new Exception("Failed");          } catch (Exception e) {              throw new RuntimeException(e);          }      }
     Date getReleaseDate() {         return new Date();     }
     Date getEndDate() {         return new Date();     }
      /**
       * Output depends only on timing between the reads, never on object state.
       */
      void checkClockDirection() {          long t1 = System.currentTimeMillis();          if (System.currentTimeMillis() < t1) {              System.out.println("Time travelling, woo hoo!");          } else if (System.currentTimeMillis() == t1) {              System.out.println("Time stood still!");          } else {              System.out.println("Ok, time still moving forward");          }      }
     Date getRevisionDate() {         return new Date();     }
     Date getCurrentDate() {         return new Date();     }
     Date getArchiveDate() {         return new Date();     }
      void checkClockStep() {          long t1 = System.currentTimeMillis();          if (System.currentTimeMillis() < t1) {              System.out.println("Time travelling, woo hoo!");          } else if (System.currentTimeMillis() == t1) {              System.out.println("Time stood still!");          } else {              System.out.println("Ok, time still moving forward");          }      }
     /**
      * Prints "Hello" like the other static printers; the argument is ignored.
      */
     public static void printFarewell(String[] input) {         System.out.println("Hello");     }
      void checkTimeProgress() {          long t1 = System.currentTimeMillis();          if (System.currentTimeMillis() < t1) {              System.out.println("Time travelling, woo hoo!");          } else if (System.currentTimeMillis() == t1) {              System.out.println("Time stood still!");          } else {              System.out.println("Ok, time still moving forward");          }      }
     public static void printSalutation(String[] content) {         System.out.println("Hello");     }
     Date getTimestamp() {         return new Date();     }
      /**
       * Always throws a RuntimeException whose cause is the checked "Failed" exception.
       */
      void throwChainedFailure() {          try {              throw new Exception("Failed");          } catch (Exception e) {              throw new RuntimeException(e);          }      }
      void throwCheckedFailure() {          try {              throw new Exception("Failed");          } catch (Exception e) {              throw new RuntimeException(e);          }      }
      /**
       * Despite the check, currentTimeMillis follows the wall clock and is not monotonic, so the
       * first branch is reachable when the system time is changed.
       */
      void verifyTimeMonotonic() {          long t1 = System.currentTimeMillis();          if (System.currentTimeMillis() < t1) {              System.out.println("Time travelling, woo hoo!");          } else if (System.currentTimeMillis() == t1) {              System.out.println("Time stood still!");          } else {              System.out.println("Ok, time still moving forward");          }      }
      void raiseWrappedError() {          try {              throw new Exception("Failed");          } catch (Exception e) {              throw new RuntimeException(e);          }      }
      void checkClockStall() {          long t1 = System.currentTimeMillis();          if (System.currentTimeMillis() < t1) {              System.out.println("Time travelling, woo hoo!");          } else if (System.currentTimeMillis() == t1) {              System.out.println("Time stood still!");          } else {              System.out.println("Ok, time still moving forward");          }      }
     Date getExpiryDate() {         return new Date();     }
      void checkClockRate() {          long t1 = System.currentTimeMillis();          if (System.currentTimeMillis() < t1) {              System.out.println("Time travelling, woo hoo!");          } else if (System.currentTimeMillis() == t1) {              System.out.println("Time stood still!");          } else {              System.out.println("Ok, time still moving forward");          }      }
     /**
      * Prints one line whatever the array holds.
      */
     public static void printBanner(String[] line) {         System.out.println("Hello");     }
     Date getIssueDate() {         return new Date();     }
     Date getUpdateDate() {         return new Date();     }
      void examineClock() {          long t1 = System.currentTimeMillis();          if (System.currentTimeMillis() < t1) {              System.out.println("Time travelling, woo hoo!");          } else if (System.currentTimeMillis() == t1) {              System.out.println("Time stood still!");          } else {              System.out.println("Ok, time still moving forward");          }      }
      /**
       * Never returns normally; any caller's following statements run only if it catches the
       * RuntimeException.
       */
      void throwWrappedFailure() {          try {              throw new Exception("Failed");          } catch (Exception e) {              throw new RuntimeException(e);          }      }
      void throwNestedFailure() {          try {              throw new Exception("Failed");          } catch (Exception e) {              throw new RuntimeException(e);          }      }
     public static void printSalute(String[] message) {         System.out.println("Hello");     }
      void throwNestedError() {          try {              throw new Exception("Failed");          } catch (Exception e) {              throw new RuntimeException(e);          }      }
     Date getReviewDate() {         return new Date();     }
     public static void printHelloAgain(String[] name) {         System.out.println("Hello");     }
      /**
       * Counts i from 0 to 9 with an empty body and returns after ten passes, with no result or
       * side effect; every idleLoop method below is identical.
       */
      void idleLoopOne() {          for (int i = 0; i < 10; i++) {}      }
      void idleLoopTwo() {          for (int i = 0; i < 10; i++) {}      }
      void idleLoopThree() {          for (int i = 0; i < 10; i++) {}      }
      void idleLoopFour() {          for (int i = 0; i < 10; i++) {}      }
      void idleLoopFive() {          for (int i = 0; i < 10; i++) {}      }
      void idleLoopSix() {          for (int i = 0; i < 10; i++) {}      }
      void idleLoopSeven() {          for (int i = 0; i < 10; i++) {}      }
      void idleLoopEight() {          for (int i = 0; i < 10; i++) {}      }
      void idleLoopNine() {          for (int i = 0; i < 10; i++) {}      }
      void idleLoopTen() {          for (int i = 0; i < 10; i++) {}      }
      void idleLoopEleven() {          for (int i = 0; i < 10; i++) {}      }
      void idleLoopTwelve() {          for (int i = 0; i < 10; i++) {}      }
      void idleLoopThirteen() {          for (int i = 0; i < 10; i++) {}      }
      void idleLoopFourteen() {          for (int i = 0; i < 10; i++) {}      }
      void idleLoopFifteen() {          for (int i = 0; i < 10; i++) {}      }
}
