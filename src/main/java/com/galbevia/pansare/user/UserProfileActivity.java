package com.galbevia.pansare.user;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A user's profile, opened with the user's id as "hisId" by the call screens. Only the class, so that
 * they compile: the screen itself comes with the chat screens ([legacy-chat]).
 */
public class UserProfileActivity extends AppCompatActivity {
}
