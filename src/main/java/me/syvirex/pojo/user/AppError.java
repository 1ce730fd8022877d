/*
 * Enumerates the error kinds that account code reports; AppRuntimeError and UserErrorResponse each
 * carry one of these values.
 */
package me.syvirex.pojo.user;

import java.io.Serializable;

public enum AppError implements Serializable
{
	InvalidEmail,
	EmptyPassword,
	EmptyEmail,
	InvalidPassword,
    UniquePasswords,
	AccountAlreadyExists,
	UnknownError,
	LoginFailure,
	NONCE,
	SessionExpired,
    AlreadyAMember,
    LimitReached,
    NotAuthorized,
    ArticleCountQueryFailure,
    SQLError,
    MissingParameters
}
