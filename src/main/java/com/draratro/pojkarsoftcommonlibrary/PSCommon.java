/*
 * Counts app starts in shared preferences and, on selected starts, shows a satisfaction survey
 * made of chained alert dialogs. The constructor bumps and commits the start counter and loads the
 * stored answers. The caller then invokes tryShowSurvey, which consults shouldShowDialog and shows
 * either the first question or the review request. A first-question answer leads to a follow-up
 * dialog that opens the store page or an email chooser. Every answer is committed to preferences
 * as soon as its button is pressed.
 */
package com.draratro.pojkarsoftcommonlibrary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

/**
 * Start counting and satisfaction survey dialogs shared by the apps.
 */
public class PSCommon {
    /**
     * Preference keys for three ints, all read through the settings and written through the editor
     * supplied by ApplicationData.
     */
    private static final String COUNT_OF_STARTS = "COUNT_OF_STARTS_KEY";
    private static final String ANSWER_ON_FIRST = "ANSWER_ON_FIRST_KEY";
    private static final String ANSWER_ON_SECOND = "ANSWER_ON_SECOND_KEY";

    private String _appName = "";
    private int _countOfStart = 0;
    private int _answerOnFirst = 0;     // 0 nothing, 1 yes, 2 no
    /**
     * Uses the same 0/1/2 coding as the first answer; it is written by the review question and by
     * both follow-up dialogs.
     */
    private int _answerOnSecond = 0;
    private Activity _activity;
    private SharedPreferences.Editor _editor;
    private SharedPreferences _settings;

    public PSCommon(ApplicationData applicationData, Activity activity, String applicationName) {
        this._settings = applicationData.getPreferences();
        this._editor = applicationData.getPreferencesEditor();
        this._activity = activity;
        this._appName = applicationName;

        // Each construction counts one start, so creating several instances in one launch counts
        // several starts; for example, a stored 5 becomes 6 and is committed before any dialog
        // logic runs.
        _countOfStart = _settings.getInt(PSCommon.COUNT_OF_STARTS, 0);
        _countOfStart++;
        _editor.putInt(PSCommon.COUNT_OF_STARTS, _countOfStart);
        _editor.commit();

        // The answers are loaded here so that tryShowSurvey and shouldShowDialog see what earlier
        // sessions persisted.
        _answerOnFirst = _settings.getInt(PSCommon.ANSWER_ON_FIRST, 0);
        _answerOnSecond = _settings.getInt(PSCommon.ANSWER_ON_SECOND, 0);
    }

    /**
     * Restores the state right after a first start: counter 1 and both answers 0, written in a
     * single commit.
     */
    private void eraseAllData() {
        _countOfStart = 1;
        _editor.putInt(PSCommon.COUNT_OF_STARTS, _countOfStart);
        _answerOnFirst = 0;
        _editor.putInt(PSCommon.ANSWER_ON_FIRST, _answerOnFirst);
        _answerOnSecond = 0;
        _editor.putInt(PSCommon.ANSWER_ON_SECOND, _answerOnSecond);

        _editor.commit();
    }

    /**
     * Only first-answer values 0 and 1 have a branch; with 2, shouldShowDialog already returns
     * false.
     */
    public void tryShowSurvey() {
        if (shouldShowDialog()) {
            if (_answerOnFirst == 0) {
                // First question
                new AlertDialog.Builder(_activity)
                        .setTitle(R.string.SatisfactionSurveyTitle)
                        .setCancelable(false)
                        .setMessage(R.string.SatisfactionSurvey1Body)
                        .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The answer is committed before the follow-up dialog opens, so it
                                // persists even if that dialog is never answered.
                                _answerOnFirst = 1;
                                _editor.putInt(PSCommon.ANSWER_ON_FIRST, _answerOnFirst);
                                _editor.commit();

                                showPositiveAnserDialog();
                            }
                        })
                        .setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                _answerOnFirst = 2;
                                _editor.putInt(PSCommon.ANSWER_ON_FIRST, _answerOnFirst);
                                _editor.commit();

                                showNegativeAnswerDialog();
                            }
                        })
                        .show();
            }
            else if (_answerOnFirst == 1) {
                // Second question if first question was "OK"

                // Ask to rate app only if OK
                new AlertDialog.Builder(_activity)
                        .setTitle(R.string.AskForReview)
                        .setCancelable(false)
                        .setMessage(R.string.AskForReviewBody)
                        .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                            // Storing 1 makes shouldShowDialog false from now on, so the review
                            // request is not repeated.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                _answerOnSecond = 1;
                                _editor.putInt(PSCommon.ANSWER_ON_SECOND, _answerOnSecond);
                                _editor.commit();

                                goToReview();
                            }
                        })
                        .setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                            // Storing 2 keeps the survey eligible, so the review question returns
                            // on a later qualifying start.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                _answerOnSecond = 2;
                                _editor.putInt(PSCommon.ANSWER_ON_SECOND, _answerOnSecond);
                                _editor.commit();
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Uses the same second-answer key as the review question, so answering here has the same
     * effect on shouldShowDialog as answering that question.
     */
    protected void showPositiveAnserDialog() {
        // Ask to rate app only if OK
        new AlertDialog.Builder(_activity)
                .setTitle(R.string.SatisfactionSurveyTitle)
                .setCancelable(false)
                .setMessage(R.string.SatisfactionSurveyOkBody)
                .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        _answerOnSecond = 1;
                        _editor.putInt(PSCommon.ANSWER_ON_SECOND, _answerOnSecond);
                        _editor.commit();

                        goToReview();
                    }
                })
                .setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        _answerOnSecond = 2;
                        _editor.putInt(PSCommon.ANSWER_ON_SECOND, _answerOnSecond);
                        _editor.commit();
                    }
                })
                .show();
    }

    /**
     * The second answer is stored here, but the first answer is already 2, so shouldShowDialog
     * stays false whichever button is pressed.
     */
    protected void showNegativeAnswerDialog() {
        // Send us e-mail with feedback
        new AlertDialog.Builder(_activity)
                .setTitle(R.string.SatisfactionSurveyTitle)
                .setCancelable(false)
                .setMessage(R.string.SatisfactionSurveyNotOkBody)
                .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        _answerOnSecond = 1;
                        _editor.putInt(PSCommon.ANSWER_ON_SECOND, _answerOnSecond);
                        _editor.commit();

                        sendEmail();
                    }
                })
                .setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        _answerOnSecond = 2;
                        _editor.putInt(PSCommon.ANSWER_ON_SECOND, _answerOnSecond);
                        _editor.commit();
                    }
                })
                .show();
    }

    protected void goToReview() {
        // Uses the market scheme with this app's package name; if no activity can handle it, the
        // exception is caught and a short toast is shown instead.
        Uri uri = Uri.parse("market://details?id=" + _activity.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            _activity.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(_activity," Sorry, Not able to open!",  Toast.LENGTH_SHORT).show();
        }
    }

    protected void sendEmail() {
        // Plain-text send intent with a prefilled recipient, a subject built from the app name and
        // placeholder body text, offered through a system chooser.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, _appName + " - Android survey");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "[Write your comment here please]");

        _activity.startActivity(Intent.createChooser(emailIntent, "Send mail"));
    }

    /**
     * Qualifying starts are multiples of 6 from 6 to 66: 6 passes, 7 fails the modulus, and 72
     * fails the limit of 70. They also need an unanswered first question, or a first "yes" whose
     * second answer is unanswered or "no". For example, first 1 and second 2 at start 12 shows the
     * review request, and first 2 never shows anything.
     */
    protected boolean shouldShowDialog() {
        return _countOfStart > 5
                && _countOfStart % 6 == 0
                && _countOfStart < 70
                && ((_answerOnFirst == 1 && (_answerOnSecond == 0 || _answerOnSecond == 2))
                    || (_answerOnFirst == 0));
    }

    /**
     * Appends one newline-terminated line per stack frame with file name, line number and method
     * name; an empty trace gives an empty string.
     */
    public static String getStackTraceMsg(Exception e){
        String retMsg = "";
        StackTraceElement[] elems = e.getStackTrace();
        for(int i = 0; i < elems.length; i++){
            StackTraceElement elem = elems[i];
            retMsg += "File: " + elem.getFileName() + "  - Line number: " + elem.getLineNumber() + " - Method name: " + elem.getMethodName() + "\n";
        }
        return retMsg;
    }
}
