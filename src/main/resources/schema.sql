CREATE TABLE IF NOT EXISTS dev (
    id INT AUTO_INCREMENT PRIMARY KEY,
    dev_name VARCHAR(255),
    dev_percentage BIGINT,
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS port (
    id INT AUTO_INCREMENT PRIMARY KEY,
    port VARCHAR(16),
    type VARCHAR(16),
    bytes BIGINT,
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS file_path (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255),
    type VARCHAR(16),
    operation_type VARCHAR(16),
    path VARCHAR(4096),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
