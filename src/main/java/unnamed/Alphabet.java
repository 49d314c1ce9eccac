/*
 * Holds every user-facing text as a static, non-final String, grouped by screen. The groups are
 * world-type warnings, definition markers, menus, the world list, the login box and its messages,
 * login progress, amount suffixes, chat prefixes and friend and ignore notices. Because the fields
 * are not final, readers always get the current value, and assigning a field changes every screen
 * that reads it. Several fields hold identical text under different names, so changing one does
 * not change its twin.
 */
package unnamed;

// The English texts the screens and messages show.
public class Alphabet {
	// World-type prompts put on the login box before entering a special world.
	static String TITLE_CHOICE = "You are about to enter a special world.";
	static String TITLE_PROMPT = "Warning!";
	static String ACTION_USE = "Its rules differ from those of normal worlds.";
	/**
	 * ACTION_ALT and ACTION_SECOND differ only in the final full stop.
	 */
	static String ACTION_ALT = "Other players can attack you here";
	static String ACTION_SECOND = "Other players can attack you here.";
	static String ACTION_THIRD = "Only players with a high skill total may enter.";
	/**
	 * OPTION_FIRST and OPTION_SECOND hold the same sentence, so both need editing to keep them
	 * alike.
	 */
	static String OPTION_FIRST = "This is a dangerous world.";
	static String OPTION_SECOND = "This is a dangerous world.";
	static String OPTION_THIRD = "This is a restricted world.";
	/**
	 * TARGET_NONE and TARGET_THIRD hold the same question.
	 */
	static String TARGET_NONE = "Do you want to continue?";
	/**
	 * TARGET_ALT and TARGET_SECOND start in lower case with "and", so each reads as the
	 * continuation of an earlier line.
	 */
	static String TARGET_ALT = "and only some of your items will be kept.";
	static String TARGET_SECOND = "and you may lose the items you carry.";
	static String TARGET_THIRD = "Do you want to continue?";
	// Definitions.
	static String BLANK = "hidden";
	/**
	 * Starts with a space and is parenthesised, so appending it to a name gives the name followed
	 * by " (unused)".
	 */
	static String SUFFIX_MARK = " (unused)";
	static String EMPTY_TEXT = "";
	// Menus.
	static String defaultOption = "Cancel";
	static String defaultSpellVerb = "Use";
	// World list.
	static String worldListTitle = "Select a world";
	static String membersLegend = "Members only world";
	static String freeLegend = "Free world";
	static String sortWorldLabel = "World";
	static String sortPlayersLabel = "Players";
	static String sortLocationLabel = "Location";
	static String sortTypeLabel = "Type";
	static String cancelLabel = "Cancel";
	static String fullLabel = "FULL";
	static String unavailableLabel = "OFF";
	static String worldLabel = "World";
	/**
	 * sessionActiveLabel and noSessionLabel hold the same text; only sessionMissingLabel differs.
	 */
	static String sessionActiveLabel = "Click to switch";
	static String sessionMissingLabel = "Log in first";
	static String noSessionLabel = "Click to switch";
	// Login box.
	static String loadingLabel = "Loading - please wait.";
	static String welcomeTitle = "Welcome";
	static String firstChoiceLabel = "New User";
	static String secondChoiceLabel = "Existing User";
	static String confirmLabel = "Confirm";
	/**
	 * usernameLabel, passwordLabel, codeLabel and inputLabel end in ": " so the typed value can
	 * follow on the same line.
	 */
	static String usernameLabel = "Login: ";
	static String passwordLabel = "Password: ";
	static String rememberOptionLabel = "Remember username";
	static String hideUsernameLabel = "Hide username";
	static String loginLabel = "Login";
	static String helpLink = "Forgotten your password? Click here.";
	static String altHelpLink = "Trouble logging in? Click here.";
	static String secondHelpLink = "Need help? Click here.";
	static String accountNoticeTitle = "Account notice";
	static String accountNoticeLine1 = "Your account needs attention before you can play.";
	static String accountNoticeLine2 = "Please visit the website to find out more.";
	static String continueLabel = "Continue";
	static String alternateLabel = "Back";
	static String codeEntryTitle = "Authenticator";
	static String codeLabel = "Code: ";
	static String optionLine1 = "Trust this computer";
	/**
	 * Ends in ": " like the field labels; optionLine1 and optionLine2 form one two-line caption.
	 */
	static String optionLine2 = "for 30 days: ";
	static String recoveryTitle = "Account recovery";
	static String inputLabel = "Email: ";
	static String submitLabel = "Submit";
	static String backLabel = "Back";
	static String dateTitle = "Date of birth";
	static String dateLine1 = "Please enter your date of birth";
	static String dateLine2 = "to continue.";
	static String dateButton = "Continue";
	static String infoTitle = "Information";
	static String infoLine1 = "More information is on the website.";
	static String infoLine2 = "Press the button to go back.";
	static String infoButton = "Back";
	/**
	 * The four agreementLine fields make one sentence split across lines, so their order matters
	 * when changing any of them.
	 */
	static String agreementLine1 = "Before you play, you must agree";
	static String agreementLine2 = "to the terms of use and the";
	static String agreementLine3 = "privacy policy. Do you accept";
	static String agreementLine4 = "these terms?";
	static String agreeLabel = "I agree";
	static String disagreeLabel = "Decline";
	static String closingLine1 = "Closing the game...";
	static String closingLine2 = "Thank you for playing.";
	static String firstMessageTitle = "Account locked";
	static String firstMessageLine1 = "Your account has been locked.";
	static String firstMessageLine2 = "Please visit the website to unlock it.";
	static String secondMessageTitle = "Account disabled";
	static String secondMessageLine1 = "Your account has been disabled.";
	static String secondMessageLine2 = "Please visit the website for details.";
	static String thirdMessageTitle = "Login limit";
	static String thirdMessageLine1 = "Too many login attempts.";
	static String thirdMessageLine2 = "Please wait a few minutes and try again.";
	static String messageButton = "Open website";
	static String secondMessageButton = "Appeal";
	static String okLabel = "Ok";
	static String retryLabel = "Try again";
	// Logging in.
	static String enterDetailsLabel = "Enter your username & password.";
	static String connectingLabel = "Connecting to server...";
	static String loggingInLabel = "Logging in - please wait.";
	static String invalidLoginLabel = "Invalid username or password.";
	static String tryAgainLabel = "Please try again.";
	static String noResponseLabel = "No response from server.";
	static String updatedLabel = "The game has been updated.";
	static String reloadLabel = "Please reload this page.";
	static String unexpectedResponseLabel = "Unexpected server response";
	static String connectionLostLabel = "Connection lost.";
	/**
	 * Ends in a space; concatenating a username gives "Logged in as " followed by that name.
	 */
	static String loggedInLabel = "Logged in as ";
	// Amounts.
	static String thousandSuffix = "K";
	static String millionSuffix = "M";
	// Chat colour (kind) and effect (mode) prefixes, typed before a message.
	static String kindPrefix0 = "yellow:";
	static String kindPrefix1 = "red:";
	static String kindPrefix2 = "green:";
	static String kindPrefix3 = "cyan:";
	static String kindPrefix4 = "purple:";
	static String kindPrefix5 = "white:";
	static String kindPrefix6 = "orange:";
	static String kindPrefix7 = "blue:";
	static String kindPrefix8 = "pink:";
	static String kindPrefix9 = "grey:";
	static String kindPrefix10 = "gold:";
	static String kindPrefix11 = "silver:";
	static String kindPrefix12 = "rainbow:";
	// Followed by one base-36 digit per colour byte and ':'.
	static String hexKindPrefix = "mix";
	/**
	 * Mode prefixes are numbered from 1; there is no modePrefix0.
	 */
	static String modePrefix1 = "wave:";
	static String modePrefix2 = "bounce:";
	static String modePrefix3 = "shake:";
	static String modePrefix4 = "scroll:";
	static String modePrefix5 = "slide:";
	// Friends and ignores.
	static String alreadyFriendSuffix = " is already on your friend list.";
	static String nameNoticeSuffix = " is already on your ignore list.";
	/**
	 * Each of the self-ignore and full-list notices comes in two wordings, a shorter and a longer
	 * one.
	 */
	static String cannotIgnoreSelf = "You cannot add yourself to your ignore list.";
	static String cannotIgnoreSelfNotice = "You cannot ignore yourself.";
	static String ignoreListFull = "Your ignore list is full.";
	static String ignoreListFullNotice = "Your ignore list is full; remove a name first.";
	static String errorMessage = "Your friend and ignore lists could not be changed.";
	static String pendingMessage = "Please wait until your friend and ignore lists have loaded.";
	/**
	 * messagePrefix and messageSuffix wrap a name for the friend-list case; wrapPrefix and
	 * wrapSuffix do the same for the ignore-list case. Both prefixes are the same text.
	 */
	static String messagePrefix = "Please remove ";
	static String messageSuffix = " from your friend list first.";
	static String wrapPrefix = "Please remove ";
	static String wrapSuffix = " from your ignore list first.";
	static String onlineSuffix = " has logged in.";
	static String offlineSuffix = " has logged out.";
}
